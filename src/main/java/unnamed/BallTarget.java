/*
 * Bounces a ball vertically between a random top limit and the bottom of the area; once hit, it
 * drops out of the area.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class BallTarget extends Target {

    private int topLimit;
    private boolean movingUp;
    private int frame = 0;

    public BallTarget(HooliganScreen scr,
                      int x, int y, int area, Sprite sprite) {
        super(scr, x, y, area, sprite);
        // The limit falls between 0 and area/3 - 1, and mixing in the position makes balls differ.
        // area must be at least 3, otherwise the modulus divides by zero.
        topLimit = (int)((System.currentTimeMillis() + x*y) % (area / 3));
        movingUp = true;
    }

    public final int getFrame() {
        return frame;
    }

    public final void update() {
        if (shotState == 0) {
	        // While movingUp is true, posY grows by 2 per tick. Frames 1 and 2 show near the
	        // bottom, where the direction flips.
	        posY += (movingUp ? 2 : -2);
	        frame = 0;
	        if (posY > area-getSpriteHeight()-4) frame = 1;
	        if (posY > area-getSpriteHeight()) frame = 2;
	        if (posY > area-getSpriteHeight()) movingUp = false;
	        if (posY < topLimit) movingUp = true;
        }
        if (shotState == 1) {
            // Once hit, the ball falls 4 pixels per tick in frame 3 and is removed after passing
            // area.
            posY += 4;
            frame = 3;
            if (posY > area) super.owner.removeTarget(this);
        }
    }
}
