package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Arrow shot by the Bow. launch() takes a free arrow while the bow draws; release() lets it go, and
 * it flies right until it hits, passes maxX or glances off (state 1), when it hits nothing more.
 */
public final class Arrow implements Actor {
    // pixels per tick
    private static final int SPEED = 5;

    private static int width;

    public int x, y, state;

    private ArcherGame owner;
    private Sprite sprite;
    private int maxX;
    private boolean held;
    private boolean flying;

    public Arrow(ArcherGame owner, Sprite sprite, int maxX) {
        this.owner = owner;
        this.sprite = sprite;
        this.maxX = maxX;
        width = sprite.getWidth();
    }

    public static int getWidth() {
        return width;
    }

    public int getLayer() {
        return 1;
    }

    public Sprite getSprite() {
        sprite.setPosition(x, y);
        return sprite;
    }

    public boolean isAvailable() {
        return !held && !flying;
    }

    public void launch() {
        held = true;
        state = 0;
    }

    public void release(int x, int y) {
        this.x = x;
        this.y = y;
        held = false;
        flying = true;
    }

    public boolean isFlying() {
        return flying && state == 0;
    }

    public void stop() {
        flying = false;
    }

    public boolean isFinished() {
        return !held && !isFlying();
    }

    public void update() {
        if (flying) {
            x += SPEED;
            // Out of the play area: it stops ticking until it is shot again.
            if (x > maxX) {
                flying = false;
                owner.removeTask(this);
            }
        }
    }

    public void paint(Graphics g, int ex, int ey) {
        if (flying) {
            sprite.setPosition(ex + x, ey + y);
            sprite.paint(g);
        }
    }
}
