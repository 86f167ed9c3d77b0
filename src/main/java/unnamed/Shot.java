package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stone thrown by the Shooter. It is free until start() takes it for a throw, held in the hand
 * until launch() lets it fly right from the hand, and free again once it hits or passes limit.
 */
public final class Shot implements Actor
{
    private static final int FREE = 0;
    private static final int HELD = 1;
    private static final int FLYING = 2;

    // pixels per tick
    private static final int SPEED = 5;

    public Image image;
    public int x, y;

    private HooliganScreen owner;
    private int limit;
    private int state;

    public Shot(HooliganScreen owner, Image image, int limit)
    {
        this.owner = owner;
        this.image = image;
        this.limit = limit;
        state = FREE;
    }

    public final int getLayer()
    {
        return 1;
    }

    public final boolean isAvailable()
    {
        return state == FREE;
    }

    public final void start()
    {
        state = HELD;
    }

    public final void launch(int x, int y)
    {
        this.x = x;
        this.y = y;
        state = FLYING;
    }

    public final boolean isActive()
    {
        return state == FLYING;
    }

    public final void deactivate()
    {
        state = FREE;
    }

    public final boolean isDone()
    {
        return state == FREE;
    }

    public final void update()
    {
        if (state == FLYING)
        {
            x += SPEED;

            // Out of the play area: it stops ticking until it is thrown again.
            if (x > limit)
            {
                state = FREE;
                owner.removeTask(this);
            }
        }
    }

    public final void paint(Graphics g, int ex, int ey)
    {
        if (state == FLYING)
        {
            g.drawImage(image, ex + x, ey + y, 0);
        }
    }
}
