/*
 * Spider that moves vertically 3 pixels per update between 0 and maxY and hangs from a grey
 * (0x808080) line drawn from the view's top. Start y (millis % maxY) and the first direction
 * (millis % 2) come from the clock, so maxY must be non-zero. It is removed on the first update in
 * state 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpiderEnemy extends SpriteItem {
    private int step;
    private int maxY;
    private int direction;

    public SpiderEnemy(ArcherGame game, int x, int maxY, int viewWidth, Sprite sprite) {
        super(game, x, (int)(System.currentTimeMillis() % (long)maxY), viewWidth, sprite);
        this.maxY = maxY;
        this.direction = (int)(System.currentTimeMillis() % 2L);
        this.step = 0;
    }

    public final int getFrame() {
        return this.step;
    }

    public final void paint(Graphics g, int x, int y) {
        g.setColor(0x808080);
        g.drawLine(x + this.x + 6, y, x + this.x + 6, y + this.y + 2);
        super.paint(g, x, y);
    }

    public final void update() {
        if (this.state == 0) {
            if (this.direction == 1) {
                // y can overshoot maxY by up to 2: with maxY 95, y goes 93, then 96, and only the
                // next update reverses it. At 0 it flips back to moving down with TRANS_NONE.
                if (this.y < this.maxY) {
                    this.y += 3;
                } else {
                    this.direction = 0;
                    this.getSprite().setTransform(Sprite.TRANS_ROT180);
                }
            } else if (this.y > 0) {
                this.y -= 3;
            } else {
                this.direction = 1;
                this.getSprite().setTransform(Sprite.TRANS_NONE);
            }

            ++this.step;
            if (this.step > 3) {
                this.step = 0;
            }
        }

        if (this.state == 1) {
            this.owner.removeEnemy(this);
        }

    }
}
