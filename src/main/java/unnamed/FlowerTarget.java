/*
 * Sways a flower in place, looping frames 0 to 9 and switching to frame 10 once hit.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class FlowerTarget extends Target {

    private int frame = 0;

    public FlowerTarget(HooliganScreen scr,
                      int x, int y, int area, Sprite sprite) {
        super(scr, x, y, area, sprite);
    }

    public final int getFrame() {
        return frame;
    }

    public final void markHit() {
    	super.markHit();
    }

    public final boolean collidesWithShot(Shot shot) {
    	if (getSprite().collidesWith(shot.image, shot.x, shot.y, false)) {
			int yRel = shot.y - posY;
			// Besides overlapping the sprite, the shot must be 1 to 18 pixels below the flower's
			// top.
			if (yRel < 19 && yRel > 0)
			    return true;
		}
        return false;
    }

    public final void update() {
        frame++;
        if (frame > 9) frame = 0;
        // This is set after the increment, so a hit flower stays on frame 10 every tick.
        if (shotState == 1) frame = 10;
    }
}
