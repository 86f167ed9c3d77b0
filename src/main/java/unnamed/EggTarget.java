/*
 * Drifts an egg left on layer 1, wrapping it back to the right edge; once hit, it plays its break
 * frames and removes itself.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class EggTarget extends Target {

    private int frame;

    public EggTarget(HooliganScreen scr,
                      int x, int y, int area, Sprite sprite) {
        super(scr, x, y, area, sprite);
        // The egg starts on a frame from 0 to 4 based on its position, so eggs do not animate in
        // step.
        frame = (x + y) % 5;
    }

    public final int getFrame() {
        return frame;
    }

    public final void markHit() {
        super.markHit();
        frame = 6;
    }

    public final int getLayer() {
    	return 1;
    }

    public final boolean collidesWithShot(Shot shot) {
		Sprite spr = getSprite();
		if (spr.collidesWith(shot.image, shot.x, shot.y, false)) {
			int yRel = shot.y - posY;
			int xRel = shot.x - posX;
			// Only frames 0 to 5 have eggOffsets rows, so a hit egg, on frame 6 or above, can
			// never be hit again. The shot must also be 6 to 16 pixels right of posX.
			if (frame <= 5 && xRel <= 16 && xRel >= 6) {
			    if (yRel <= ObstacleSpawner.eggOffsets[frame][1]
			        && yRel >= ObstacleSpawner.eggOffsets[frame][0])
			             return true;
			}
		}
        return false;
    }

    public final void update() {
        if (shotState == 0) {
	    if (--posX + getSpriteWidth() < 0) posX = area;
            frame++;
            if (frame > 5) frame = 0;
        }
        if (shotState == 1) {
            frame++;
            // markHit sets frame 6, and the following ticks show frames 7 to 11; the egg is
            // removed when the frame reaches 12.
            if (frame > 11) super.owner.removeTarget(this);
        }
    }
}
