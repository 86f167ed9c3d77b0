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
        int totalWidth = 0;
        
        for (Enumeration itt = parts.elements(); itt.hasMoreElements(); )
        {
            Renderable part = (Renderable)itt.nextElement();
            totalWidth += part.getWidth();
        }

        int spare = w - totalWidth;
        // Spreads the leftover width as equal gaps between parts; a single part has no gap.
        // For example, w 100 and parts of 20 and 30 leave 50, so the gap is 50/(2-1) = 50.
        int gap = parts.size() > 1 ? spare / (parts.size() - 1) : 0;
        int partX = x;

        for (Enumeration itt = parts.elements(); itt.hasMoreElements(); )
        {
            Renderable part = (Renderable)itt.nextElement();
            part.paint(g, partX, y + (h - part.getHeight()) / 2);
            partX += part.getWidth() + gap;
        }
    }
}
