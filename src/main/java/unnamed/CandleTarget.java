/*
 * Flickers a candle in place through frames 0 to 3, showing frame 4 once hit.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class CandleTarget extends Target {

    private int frame;

    public CandleTarget(HooliganScreen scr,
                      int x, int y, int area, Sprite sprite) {
        super(scr, x, y, area, sprite);
        // A starting frame from 0 to 2, based on the position, staggers the flicker.
        frame = (x * y) % 3;
    }

    public final int getFrame() {
        return frame;
    }

    public final boolean collidesWithShot(Shot shot) {
    	if (getSprite().collidesWith(shot.image, shot.x, shot.y, false)) {
			int yRel = shot.y - posY;
			// Besides overlapping the sprite, the shot must be 7 to 14 pixels below the candle's
			// top.
			if (yRel < 15 && yRel > 6)
			    return true;
		}
        return false;
    }
                      
    public final void markHit() {
        super.markHit();
        frame = 4;
    }

    public final void update() {
        frame++;
        if (frame > 3) frame = 0;
        // This is set after the wrap, so the hit frame stays every tick.
        if (shotState == 1) frame = 4;
    }
}
