/*
 * Flies a bird diagonally up and left, carrying an envelope. The envelope is the Target sprite
 * that can be hit, and the bird sprite is painted separately. Both sprites are repositioned right
 * before each use: in area coordinates for collision, and with the screen offset added for
 * painting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class BirdTarget extends Target {

    private int frame = 0;
    private Sprite birdSprite;

    public BirdTarget(HooliganScreen scr,
                      int x, int y, int area, Sprite bird, Sprite sprite) {
        super(scr, x, y, area, sprite);
        birdSprite = bird;
    }

    public final int getFrame() {
        // Always returns 0, independent of the private frame that animates the bird.
        return 0;
    }

    public final boolean collidesWithShot(Shot shot) {
        // After a hit the envelope cannot be hit again, and paint stops drawing it.
        if (shotState == 0) {
        	Sprite me = getSprite();
            me.setPosition(super.posX + ObstacleSpawner.birdOffsets[frame][0],
                           super.posY + ObstacleSpawner.birdOffsets[frame][1]);
            // bounding-box check against the shot
            if (me.collidesWith(shot.image, shot.x, shot.y, false)) return true;
        }
        return false;
    }

    public final void paint(Graphics g, final int ox, final int oy) {
    	if (shotState != 1) {
	        Sprite me = getSprite();
	        me.setFrame(0);
	        me.setPosition(ox + posX + ObstacleSpawner.birdOffsets[frame][0],
	                       oy + posY + ObstacleSpawner.birdOffsets[frame][1]);
	        me.paint(g);
    	}
        // The bird is still drawn after a hit, so it flies on without the envelope.
        birdSprite.setFrame(frame);
        birdSprite.setPosition(ox + posX, oy + posY);
        birdSprite.paint(g);
    }

    private void resetPosition() {
        // Two out of three clock values restart the bird at the right edge, with y up to 149 above
        // area. Otherwise it restarts at the bottom, with x up to 99 left of area. For a clock
        // value ending in 1234, 1234 % 3 is 1, so posX becomes area and posY becomes area - 34.
        if ((System.currentTimeMillis() % 3) != 0) {
            posX = area;
            posY = area - (int)(System.currentTimeMillis() % 150L);
        } else {
            posY = area;
            posX = area - (int)(System.currentTimeMillis() % 100L);
        }
        frame = 0;
    }

    public final void update() {
        frame++;
        if (frame > 9) frame = 0;

        posX -= 2;
        // A hit bird leaving the left or top edge is removed; an unhit one is sent back by
        // resetPosition.
        if (shotState == 1 && (posX + getSpriteWidth()) < 0)
            super.owner.removeTarget(this);
        if ((posX + getSpriteWidth()) < 0)
            resetPosition();
        posY -= 2;
        if (shotState == 1 && (posY + getSpriteHeight()) < 0)
            super.owner.removeTarget(this);
        if ((posY + getSpriteHeight()) < 0)
            resetPosition();
    }
}
