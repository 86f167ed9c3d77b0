/*
 * Object the hooligan game's shots can hit, with a sprite and a position relative to the play
 * area. shotState is 0 until markHit sets it to 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Target
   implements
   Actor
{
   private Sprite sprite;
   public HooliganScreen owner;

   public int posX;
   public int posY;
   public int area;
   public int shotState;

   public Target (HooliganScreen game, int x, int y, int area, Sprite spr)
   {
      owner = game;
      posX = x;
      posY = y;
      this.area = area;
      sprite = spr;
      shotState = 0;
   }

   public int getLayer ()
   {
      return 1;
   }

   public final Sprite getSprite ()
   {
      // paint moves the shared sprite to screen coordinates, so getSprite and both collision tests
      // first set it back to posX, posY.
      sprite.setPosition(posX, posY);
      return sprite;
   }

   public final int getSpriteWidth ()
   {
      return sprite.getWidth();
   }

   public final int getSpriteHeight ()
   {
      return sprite.getHeight();
   }

   public int getFrame ()
   {
      return 0;
   }

   public void paint (Graphics graphics, int x, int y)
   {
      sprite.setFrame(getFrame());
      sprite.setPosition(x + posX, y + posY);
      sprite.paint(graphics);
   }

   public void update ()
   {
      // do nothing
   }

   public void markHit ()
   {
      shotState = 1;
   }

   public final boolean isHit ()
   {
      if (shotState == 1)
      {
         return true;
      }

      return false;
   }

   public final boolean collidesWithBullet (Shooter shoot)
   {
      sprite.setPosition(posX, posY);

      // With pixelLevel false, the test compares bounding rectangles, not pixels.
      if (sprite.collidesWith(shoot.getSprite(), false))
      {
         return true;
      }
      return false;
   }

   public boolean collidesWithShot (Shot shot)
   {
      // A target that has already been hit never reports a shot collision.
      if (shotState == 0)
      {
         sprite.setPosition(posX, posY);

         // Tests against the shot's image placed at the shot's x, y.
         if (sprite.collidesWith(shot.image, shot.x, shot.y, false))
         {
            return true;
         }
      }

      return false;
   }
}
