/*
 * Ghost that drifts left 2 pixels per update in state 0, wrapping to x = width once fully past the
 * left edge, with frames cycling 0 to 3. In state 1 it creeps left 1 pixel per update while x is
 * positive and plays frames from 4 upward.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class GhostEnemy extends SpriteItem {
    private int step = 0;

    public GhostEnemy(ArcherGame game, int x, int y, int viewWidth, Sprite sprite) {
        super(game, x, y, viewWidth, sprite);
    }

    public final int getFrame() {
        return this.step;
    }

    /**
     * Starting the done animation at 4 means four updates (5, 6, 7, 8) run before step passes 7
     * and owner.removeEnemy drops it.
     */
    public final void markDone() {
        super.markDone();
        this.step = 4;
    }

    public final void update() {
        if (this.state == 0) {
            this.x -= 2;
            if (this.getItemWidth() + this.x < 0) {
                this.x = this.width;
            }
            ++this.step;
            if (this.step > 3) {
                this.step = 0;
            }
        }
        if (this.state == 1) {
            if (this.x > 0) {
                --this.x;
            }
            ++this.step;
            if (this.step > 7) {
                this.owner.removeEnemy(this);
            }
        }
    }
}
