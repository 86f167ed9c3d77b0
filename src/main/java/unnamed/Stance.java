/*
 * Builds and draws the sniper scenery as a tiled layer in one of two forms: crouched, three
 * columns wide, or standing, five columns wide. It also keeps nine [x, y] slot positions laid out
 * in a 3x3 grid over the layer. Nothing exists until setStance is first called; paint does nothing
 * before then, and the width and height getters need the layer to be built.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.TiledLayer;

public final class Stance
{
   private TiledLayer layer;

   private boolean crouched;
   private boolean ready;

   private ImageCache resources;

   public int [][] slots;

   public Stance (ImageCache res)
   {
      resources = res;
      ready = false;
   }

   public final void setStance (boolean crouch)
   {
      // Skips rebuilding when the requested stance is already built.
      if (ready && crouched == crouch) return;

      ready = true;
      crouched = crouch;

      if (crouched)
      {
         layer = new TiledLayer(3, 5, resources.loadImage("snipersheet"), 80, 64);
         layer.fillCells(0, 0, 3, 1, 3);
         layer.fillCells(0, 1, 3, 3, 1);
         layer.fillCells(0, 4, 3, 1, 2);

         // init slots

         slots = new int[9][];

         for (int i=0; i<3; i++)
         {
            for (int p=0; p<3; p++)
            {
               slots[i * 3 + p] = new int[2];
               // The slot index is row*3 + column, so crouched slot 4 (row 1, column 1) is at x
               // 107, y 147.
               slots[i * 3 + p][0] = 80 * p + 27;
               slots[i * 3 + p][1] = 64 * (i + 1) + 19;
            }
         }
      }
      else
      {
         layer = new TiledLayer(5, 5, resources.loadImage("snipersheet"), 80, 64);
         layer.fillCells(0, 0, 5, 1, 3);
         layer.fillCells(1, 1, 3, 3, 1);
         layer.fillCells(0, 1, 1, 3, 4);
         layer.fillCells(4, 1, 1, 3, 4);
         layer.fillCells(0, 4, 5, 1, 2);

         // init slots

         slots = new int[9][];

         for (int i=0; i<3; i++)
         {
            for (int p=0; p<3; p++)
            {
               slots[i * 3 + p] = new int[2];
               // Standing slots shift right by one 80-pixel column and down by 15, matching the
               // 15-pixel lower offset that paint uses for this layer; slot 0 is at x 107, y 98.
               slots[i * 3 + p][0] = 80 * (p + 1) + 27;
               slots[i * 3 + p][1] = 64 * (i + 1) + 19 + 15;
            }
         }
      }
   }

   public final int getAimHeight ()
   {
      if (crouched)
      {
         return 43;
      }
      else
      {
         return 58;
      }
   }

   public final void paint (Graphics g, int offsetX, int offsetY)
   {
      if (!ready) return;

      if (crouched)
      {
         layer.setPosition(offsetX, offsetY);
      }
      else
      {
         layer.setPosition(offsetX, offsetY + 15);
      }

      layer.paint(g);
   }

   public final int getLayerWidth ()
   {
      return layer.getWidth();
   }

   public final int getLayerHeight ()
   {
      return layer.getHeight();
   }

   public final boolean changeStance (boolean crouch)
   {
      // Before the first setStance, crouched is false, so changeStance(false) returns false and
      // builds nothing.
      if (crouched != crouch)
      {
         setStance(crouch);
         return true;
      }

      return false;
   }
}
