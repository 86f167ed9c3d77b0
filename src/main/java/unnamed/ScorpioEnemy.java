/*
 * Scorpion that moves left 3 pixels per update, wrapping to x = width, while y bobs through
 * scorpioBob. Frames alternate 0 and 1, and it is removed on the first update in state 1.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ScorpioEnemy extends SpriteItem {
    private int step = 0;
    private int t;

    public ScorpioEnemy(ArcherGame game, int x, int y, int viewWidth, Sprite sprite) {
        super(game, x, y, viewWidth, sprite);
        // Seeding t with the spawn y offsets each scorpion's bob phase: y = 53 gives 53 % 6 = 5,
        // so its first step is -4.
        this.t = y;
    }

    public final int getFrame() {
        return this.step;
    }

    public final int getLayer() {
        return 2;
    }

    public final void update() {
        if (this.state == 0) {
            this.x -= 3;
            if (this.getItemWidth() + this.x < 0) {
                this.x = this.width;
            }

            this.y += EnemySpawner.scorpioBob[this.t % 6];
            ++this.t;
            ++this.step;
            if (this.step > 1) {
                this.step = 0;
            }
        }

        if (this.state == 1) {
            this.owner.removeEnemy(this);
        }

    }
}
