/*
 * Moves a bee around a fixed sunflower. The stem image stays at the origin while the bee sprite
 * steps through pathOffsets. After a hit the bee stops moving and is no longer drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SunflowerTarget extends Target {

    private int frame;
    private int originX, originY;
    private Image image;

    public SunflowerTarget(HooliganScreen scr,
                      int x, int y, int area, Sprite sprite, Image stem) {
        super(scr, x, y, area, sprite);
        // The long product keeps x*y plus the clock from overflowing int before the modulus; the
        // result picks a starting point from 0 to 23 on the path.
        frame = (int)(((long) x * y + System.currentTimeMillis()) % 24);
        originX = x;
        originY = y;
        image = stem;
    }

    public final int getFrame() {
        return frame;
    }

    public final void markHit() {
        super.markHit();
    }

    public final boolean collidesWithShot(Shot shot) {
    	if (getSprite().collidesWith(shot.image, shot.x, shot.y, false)) {
			// Adds 4 because paint draws the sprite 4 pixels to the right. The hit box is then
			// xRel from 9 to 21 and yRel from 6 to 19.
			int xRel = shot.x - (posX+4);
			int yRel = shot.y - posY;
			if (xRel < 22 && xRel > 8
			    && yRel < 20 && yRel > 5)
			            return true;
		}
        return false;
    }

    public final void paint(Graphics g, final int ox, final int oy) {
        g.drawImage(image, ox + originX + 30, oy + originY + 20,
                    0);
        if (shotState != 1) super.paint(g, ox+4, oy);
    }

    public final void update() {
        if (shotState == 0) {
	    // The position comes from the current frame before it advances, so the bee lands on each
	    // path point in turn.
	    posX = originX + ObstacleSpawner.getPathOffsets()[frame][0];
	    posY = originY + ObstacleSpawner.getPathOffsets()[frame][1];
            frame++;
            if (frame > 23) frame = 0;
        }
    }
}
