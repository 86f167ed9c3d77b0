/*
 * Stone-throwing character sprite with an eight-frame throw animation driven by update. fire
 * starts the animation and takes a Shot from a shared pool, reusing an available one or adding a
 * new one. The shot is only launched from the hand position when the animation reaches frame 5.
 * Vertical movement is clamped to the field height given as limit.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

// sprite of a boy that throws stones
public final class Shooter implements Actor
{
    /**
     * Sprite frame: 0 when idle, then 2 through 7 during a throw.
     */
    private int frame;
    
    public int posX, posY;
    
    private boolean firing;
            
    private Shot shot;

    /**
     * Height of the play field; it bounds movement and is passed to every new Shot.
     */
    private int limit;
    
    private Sprite sprite;
    
    private Image stoneImage;
    
    private HooliganScreen arena;

    public Shooter(HooliganScreen arena, int x, int y, int limit, ImageCache images)
    {
        this.arena = arena;
        this.posX = x;
        this.posY = y; 
        this.limit = limit;

        frame = 0;

        // The sheet is cut into 37x37 frames; the sprite starts off-screen until painted.
        sprite = new Sprite(images.loadImage("boy"), 37, 37);
        sprite.setPosition(-37, -37);
        
        stoneImage = images.loadImage("stone");
        firing = false;
    }

    public final int getLayer()
    {
        return 1;
    }
    
    public final Sprite getSprite()
    {
        // Places the sprite without the paint offset, unlike paint.
        sprite.setPosition(posX, posY);
        return sprite;
    }
    
    // this function gives first unused shot; if none is found, 
    // pool is extended
    private Shot acquireShot(Vector shots)
    {
        Enumeration itt = shots.elements();
        
        while (itt.hasMoreElements())
        {
            Shot shot = (Shot)itt.nextElement();

            // Returns the first pooled shot that reports itself available.
            if (shot.isAvailable())  return shot;
        }
        
        Shot fresh = new Shot(arena, stoneImage, limit);
        shots.addElement(fresh);
        return fresh;
    }

    public final Shot fire(Vector shots)
    {
        // already firing
        if (firing)  return null;
        
        firing = true;
        frame = 2;
        
        shot = acquireShot(shots);
        shot.start();
        return shot;
    }

    public final void paint(Graphics g, int ex, int ey)
    {
        sprite.setFrame(frame);
        sprite.setPosition(ex + posX, ey + posY);
        sprite.paint(g);
    }

    public final void move(int dy)
    {
        posY += dy;
        
        // prevent moving off bounds
        if (posY < 0) posY = 0;
        // 37 is the frame height, so the sprite stays within 0 to limit-37.
        if (posY > limit - 37)
            posY = limit - 37;
    }

    public final void update()
    {
        if (firing)
        {
            // Starting from 2, updates step through 3 to 7, and the next step makes 8, which
            // resets to 0 and ends the throw.
            frame++;
            
            // check if animation has finished
            if (frame > 7)
            {
                // mark as finished
                frame = 0;
                firing = false;
            }
            if (frame == 5)
            {
                // Releases the stone at frame 5, offset 29 right and 3 down from the sprite's
                // corner.
                shot.launch(posX + 29, posY + 3);
            }
        }
        else
        {
            frame = 0;
        }
    }
}
