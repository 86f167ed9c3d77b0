package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RowLayout
{
    private Vector parts = new Vector();

    public final void add(Renderable part)
    {
        parts.addElement(part);
    }

    public final void drawRow(Graphics g, int x, int y, int w, int h)
    {
        int t = 0;
        
        for (Enumeration itt = parts.elements(); itt.hasMoreElements(); )
        {
            Renderable br = (Renderable)itt.nextElement();
            t += br.getWidth();
        }

        int i = w - t;
        // Spreads the leftover width as equal gaps between parts; a single part has no gap.
        // For example, w 100, parts of 20 and 30 give 3 parts and a gap of (100-50)/2 = 25.
        int k = parts.size() > 1 ? i / (parts.size() - 0x1) : 0;
        int m = x;

        for (Enumeration itt = parts.elements(); itt.hasMoreElements(); )
        {
            Renderable br = (Renderable)itt.nextElement();
            br.paint(g, m, y + (h - br.getHeight()) / 0x2);
            m += br.getWidth() + k;
        }
    }
}
