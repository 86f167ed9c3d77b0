/*
 * Two-sprite enemy: the SpriteItem sprite is the hittable part, and sprite2, drawn 8 pixels lower,
 * is animated by the same step. Both move left 2 pixels per update, and step cycles 0 to 6, also
 * indexing appleJitter to jitter the first sprite. Before a hit the enemy wraps to x = width
 * when sprite2 leaves the left edge. In state 1 it instead removes itself at that point, and only
 * sprite2 is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class AppleDogEnemy extends SpriteItem {
    private Sprite sprite2;
    private int step;

    public AppleDogEnemy(ArcherGame game, int x, int y, int viewWidth, Sprite sprite1, Sprite sprite2) {
        super(game, x, y, viewWidth, sprite1);
        this.sprite2 = sprite2;
        this.step = 0;
    }

    public final int getFrame() {
        return 0;
    }

    public final void markDone() {
        super.markDone();
    }

    /**
     * Moves sprite2 to where it is drawn before returning it, so callers test against its
     * on-screen position.
     */
    public final Sprite getSpriteAtPosition() {
        this.sprite2.setPosition(this.x, this.y + 8);
        return this.sprite2;
    }

    /**
     * Only the first sprite scores, and only in state 0; it is placed at x + 4 plus the step's
     * jitter, as paint does. Contact with sprite2 calls owner.endGame but does not by
     * itself make the result true.
     */
    public final boolean checkCollision(Arrow arrow) {
        boolean hit = false;
        if (this.state == 0) {
            this.getSprite().setPosition(this.x + 4 + EnemySpawner.appleJitter[this.step][0], this.y + EnemySpawner.appleJitter[this.step][1]);
            if (this.getSprite().collidesWith(arrow.getSprite(), true)) {
                hit = true;
            }
        }

        this.sprite2.setPosition(this.x, this.y + 8);
        if (this.sprite2.collidesWith(arrow.getSprite(), true)) {
            this.owner.endGame();
        }

        return hit;
    }

    public final void paint(Graphics g, int x, int y) {
        if (this.state != 1) {
            super.paint(g, x + 4 + EnemySpawner.appleJitter[this.step][0], y + EnemySpawner.appleJitter[this.step][1]);
        }

        this.sprite2.setFrame(this.step);
        this.sprite2.setPosition(this.x + x, this.y + y + 8);
        this.sprite2.paint(g);
    }

    public final void update() {
        this.x -= 2;
        if (this.state == 1) {
            if (this.sprite2.getWidth() + this.x < 0) {
                this.owner.removeEnemy(this);
            }
        } else if (this.sprite2.getWidth() + this.x < 0) {
            this.x = this.width;
        }

        ++this.step;
        if (this.step > 6) {
            this.step = 0;
        }

    }
}
