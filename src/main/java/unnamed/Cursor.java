package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// cursor moving over a 3x3 grid of positions
public final class Cursor
{
    public int position;   // position 0-8 in the grid
    
    public int[][] offsets;   // draw offsets for each position
    
    private Image image;

    public Cursor(Image image)
    {
        this.image = image;
        this.position = 4;
    }

    public final void moveCursor(int deltaX, int deltaY)
    {
        // Moving left from 3 gives 2, wrapping to the row above; only moves that leave 0..8 are
        // refused.
        int next = position + deltaX + deltaY * 3;
        if (next >= 0 && next <= 8)
            position = next;
    }

    // 0 1 2
    // 3 4 5
    // 6 7 8

    public final void drawCursor(Graphics g, int ex, int ey)
    {
        // offsets must be set before drawing; the cursor image is drawn 8 px left of and 4 px
        // above the offset.
        g.drawImage(image, ex + offsets[position][0] - 8, ey + offsets[position][1] - 4, 0);
    }
}
