/*
 * Raven that flies up and left, 2 pixels on each axis per update, with frames cycling 0 to 3, and
 * respawns whenever it leaves the left or top edge. When marked done it gets TRANS_ROT270
 * and frame 3, falls 4 pixels per update while y < width, and then removes itself through the
 * owner.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class RavenEnemy extends SpriteItem {
    private int step = 0;

    public RavenEnemy(ArcherGame game, int x, int y, int viewWidth, Sprite sprite) {
        super(game, x, y, viewWidth, sprite);
    }

    public final int getFrame() {
        return this.step;
    }

    public final void markDone() {
        super.markDone();
        this.getSprite().setTransform(Sprite.TRANS_ROT270);
        this.step = 3;
    }

    /**
     * Two times in three (millis % 3 != 0) it reappears at x = width with y = width - millis %
     * 150; otherwise at y = width with x = width - millis % 100. The two clock reads can differ.
     */
    private void respawn() {
        if (System.currentTimeMillis() % 3L != 0L) {
            this.x = this.width;
            this.y = this.width - (int)(System.currentTimeMillis() % 150L);
        } else {
            this.y = this.width;
            this.x = this.width - (int)(System.currentTimeMillis() % 100L);
        }

        this.step = 0;
    }

    public final void update() {
        if (this.state == 0) {
            this.x -= 2;
            if (this.getItemWidth() + this.x < 0) {
                this.respawn();
            }

            this.y -= 2;
            if (this.getItemHeight() + this.y < 0) {
                this.respawn();
            }

            ++this.step;
            if (this.step > 3) {
                this.step = 0;
            }
        }

        if (this.state == 1) {
            if (this.y < this.width) {
                this.y += 4;
            } else {
                this.owner.removeEnemy(this);
            }
        }

    }
}
