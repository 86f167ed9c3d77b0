/*
 * Balloon that rises 1 + speed pixels per update and reappears at y = width once above
 * -itemHeight. After a hit it falls 2 pixels per update until y exceeds width, then removes
 * itself.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class BalloonEnemy extends SpriteItem {
    private int speed;

    public BalloonEnemy(ArcherGame game, int x, int y, int speed, int viewWidth, Sprite sprite) {
        super(game, x, y, viewWidth, sprite);
        this.speed = speed;
    }

    public final boolean checkCollision(Arrow arrow) {
        // Adds a vertical limit to the inherited test: the arrow must be within 14 pixels of y.
        return super.checkCollision(arrow) && Math.abs(arrow.y - this.y) < 15;
    }

    public final int getFrame() {
        // A speed-1 balloon shows frame 1 in state 0 and frame 3 in state 1.
        return this.state * 2 + this.speed;
    }

    public final void update() {
        if (this.state == 0) {
            if (this.y < -this.getItemHeight()) {
                this.y = this.width;
            }

            this.y -= 1 + this.speed;
        }

        if (this.state == 1) {
            this.y += 2;
            if (this.y > this.width) {
                this.owner.removeEnemy(this);
            }
        }

    }
}
