/*
 * Wheel whose hit test accepts an arrow only inside a small window relative to the wheel's
 * position; some other contacts set the arrow's state to 1 and report no hit. After a hit, paint
 * draws the shared arrow image at the recorded impact height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class WheelEnemy extends SpriteItem {
    private Image ui;
    private int impactY = 0;

    public WheelEnemy(ArcherGame game, int x, int y, int viewWidth, Sprite sprite, Image uiImage) {
        super(game, x, y, viewWidth, sprite);
        this.ui = uiImage;
    }

    public final int getFrame() {
        return 0;
    }

    public final boolean checkCollision(Arrow arrow) {
        if (arrow.state == 0 && this.getSprite().collidesWith(arrow.getSprite(), true)) {
            // dx is how far the arrow's tip (x plus Arrow.getWidth()) reaches past the wheel's x.
            // A hit needs dx from 6 to 10 and arrow.y - y from 8 to 13. A tip 8 past x with the
            // arrow 9 below y hits and stores arrow.y in impactY. A dx outside 6 to 10 leaves the
            // arrow untouched.
            int dx = arrow.x + Arrow.getWidth() - this.x;
            if (this.state != 0) {
                arrow.state = 1;
                return false;
            }

            if (dx >= 6 && dx <= 10) {
                int dy = arrow.y - this.y;
                if (dy >= 8 && dy <= 13) {
                    this.impactY = arrow.y;
                    return true;
                }

                arrow.state = 1;
                return false;
            }
        }

        return false;
    }

    public final void paint(Graphics g, int x, int y) {
        super.paint(g, x, y);
        if (this.state == 1) {
            // The image's right edge lines up with x + 6, the near edge of the accepted dx window.
            g.drawImage(this.ui, x + this.x + 6 - this.ui.getWidth(), y + this.impactY, 0);
        }

    }
}
