/*
 * Menu entry that draws a label, optionally preceded by an icon with a two-pixel gap, and reports
 * its size so a menu can lay it out. Subclasses supply only the label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class MenuItem extends Renderable implements Actor {

    private BitmapFont font;
    private Image icon;
    private int style;

    public MenuItem(BitmapFont font, Image icon) {
        this.font = font;
        this.icon = icon;
        this.style = 0;
    }

    public abstract String getLabel();

    public final void paint(Graphics g, int x, int y) {
        if (icon != null) {
            int iH = icon.getHeight();
            int fH = font.getLineHeight();
            // A taller icon sets the row height, and the text box is shifted by half the
            // difference less two pixels. Example: an icon 20 high with a line height of 12 puts
            // the text at y + 2.
            if (iH > fH) {
                g.drawImage(icon, x, y, 0);
                font.drawAligned(g, x + 2 + icon.getWidth(),
                        y + (iH - fH) / 2 - 2, getTextWidth(),
                        iH, getLabel(), style);
            } else {
                // The icon is centered in the line height. The text keeps only the two-pixel
                // upward nudge.
                g.drawImage(icon, x, y + (fH - iH) / 2, 0);
                font.drawAligned(g, x + 2 + icon.getWidth(),
                        y - 2, getTextWidth(),
                        fH, getLabel(), style);
            }
        } else {
            font.drawText(g, x, y, getLabel());
        }
    }

    public final void update() {
    }

    public final int getLayer() {
        return 1;
    }

    public final int getTextWidth() {
        return font.getTextWidth(getLabel());
    }

    public final int getWidth() {
        if (icon != null) {
            // Must match the layout in paint: icon width, then the two-pixel gap, then text width.
            return icon.getWidth() + 2 + getTextWidth();
        } else {
            return font.getTextWidth(getLabel());
        }
    }

    /**
     * The larger of icon height and line height, the same row height that paint uses.
     */
    public final int getHeight() {
        if (icon != null) {
            if (icon.getHeight() > font.getLineHeight()) {
                return icon.getHeight();
            }
            return font.getLineHeight();
        } else {
            return font.getLineHeight();
        }
    }
}
