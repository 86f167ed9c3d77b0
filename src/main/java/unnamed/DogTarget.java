/*
 * Walks a dog left, wrapping it to the right edge; once hit, it runs right mirrored until it
 * passes area and is removed.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class DogTarget extends Target {

    private int frame = 0;

    public DogTarget(HooliganScreen scr,
                      int x, int y, int area, Sprite sprite) {
        super(scr, x, y, area, sprite);
    }

    public final int getFrame() {
        return frame;
    }

    public final void markHit() {
	super.markHit();
    }

    public final void update() {
        if (shotState == 0) {
	    // The transform is set every tick, so the state alone decides which way the dog faces.
	    // Frames cycle from 0 to 5 in both states.
	    getSprite().setTransform(Sprite.TRANS_NONE);
            posX -= 2;
            if (posX + getSpriteWidth() < 0) posX = area;
            frame++;
            if (frame > 5) frame = 0;
        }
        if (shotState == 1) {
            getSprite().setTransform(Sprite.TRANS_MIRROR);
            posX += 5;
            if (posX > area) super.owner.removeTarget(this);
            frame++;
            if (frame > 5) frame = 0;
        }
    }
}
