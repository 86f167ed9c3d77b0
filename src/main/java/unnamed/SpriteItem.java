/*
 * Screen item backed by one Sprite, placed at x, y relative to the painted origin, with state 0
 * for active and 1 for done. Only active items report arrow hits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class SpriteItem implements Actor {

    public int width, x, y, state;
    private Sprite sprite;
    public ArcherGame owner;

    public SpriteItem(ArcherGame owner, int x, int y, int width, Sprite sprite) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.width = width;
        this.sprite = sprite;
        state = 0;
    }

    public int getLayer() {
        return 1;
    }

    /**
     * The single Sprite is shared: paint leaves it at screen coordinates, so both getters move it
     * back to item coordinates before returning it.
     */
    public final Sprite getSprite() {
        sprite.setPosition(x, y);
        return sprite;
    }

    public Sprite getSpriteAtPosition() {
        sprite.setPosition(x, y);
        return sprite;
    }

    public final int getItemWidth() {
        return sprite.getWidth();
    }

    public final int getItemHeight() {
        return sprite.getHeight();
    }

    /**
     * Subclasses override this to pick the frame that paint shows.
     */
    public int getFrame() {
        return 0;
    }

    public void paint(Graphics g, int x, int y) {
        sprite.setFrame(getFrame());
        sprite.setPosition(x + this.x, y + this.y);
        sprite.paint(g);
    }

    public void update() {
    }

    public void markDone() {
        state = 1;
    }

    public final boolean isDone() {
        if (state == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkCollision(Arrow anArrow) {
        if (state == 0) {
            sprite.setPosition(x, y);
            // A pixel-level test, so transparent pixels of either sprite do not count as a hit.
            if (sprite.collidesWith(anArrow.getSprite(), true)) {
                return true;
            }
        }
        return false;
    }
}
