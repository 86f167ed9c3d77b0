/*
 * Shows a full-screen text panel: an optional status line in the status rectangle, and a block of
 * lines drawn top-down in the game rectangle. On the first foreground paint the lines are
 * word-wrapped (or copied unchanged) and the result is cached. Later edits to the passed Vector
 * therefore do not show.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MessageBox extends BaseScreen {

	private String text;
	private Vector lines;
	private String[] wrapped;
	private boolean centered, wrap;

	public MessageBox (String text, Vector lines, boolean centered) {
		this.text = text;
		this.lines = lines;
		wrapped = null;
		this.centered = centered;
		wrap = true;
	}
	
	public MessageBox (String text, Vector lines, boolean centered, boolean doWrap) {
		this.text = text;
		this.lines = lines;
		wrapped = null;
		this.centered = centered;
		wrap = doWrap;
	}
	
	public final BitmapFont getFont() {
		// Wrapping and drawing both call this, so line widths are measured with the same renderer
		// that draws them.
		if (centered) return canvas.getWrappedTextRenderer();
		else return canvas.getTextRenderer();
	}

	public final void drawBackground(Graphics g) {
		if (text != null) {
            Bounds statusBox = GameScreen.getStatusRect();
            g.setColor(canvas.getBackgroundColor());
            // This clears 12 pixels beyond each side of the status rectangle; the text box below
            // starts 4 pixels left of it and is 8 pixels wider.
            g.fillRect(statusBox.x-12, statusBox.y, statusBox.width+24, statusBox.height);
            BitmapFont font = canvas.getTextRenderer();
            font.drawAligned(g, statusBox.x-4, statusBox.y, statusBox.width+8, statusBox.height,
                              	             text, Graphics.TOP|Graphics.VCENTER);
		}
	}
	
	public final void drawForeground(Graphics g) {
        Bounds gameBox = GameScreen.getGameRect();
        g.setColor(canvas.getBackgroundColor());
        g.fillRect(gameBox.x-12, gameBox.y, gameBox.width+24, gameBox.height);
	
        if (wrapped == null) {
            if (wrap) wrapped = wrapText(lines, getFont(), gameBox.width + 12);
            else {
            	wrapped = new String[lines.size()];
            	lines.copyInto(wrapped);
            }
        }
        
        BitmapFont font = getFont();
	                      	             
	    if (wrapped != null) {
	        // The gap between lines is a third of the line height. For a 12-pixel font the slack
	        // is 4, the first line starts at gameBox.y, and each next line is 16 pixels lower.
	        int slack = font.getLineHeight() / 3;
	        int x = gameBox.x - 4;
	        int y = gameBox.y + slack - 4;
	        for (int i = 0; i < wrapped.length; i++) {
	        	font.drawText(g, x, y, wrapped[i]);
	            y += font.getLineHeight() + slack;
	        }
	    }
	}
	
	
    /**
     * Splits each entry on single spaces and fills lines greedily, counting the joining space.
     * Example with wrapWidth 50, a space width of 4 and three 20-pixel words: the first word gives
     * 20, the second gives 44 and fits, and the third gives 68, which exceeds 50. So the first two
     * words are emitted together and the third starts a new line at width 20. A word wider than
     * wrapWidth gets a line to itself, empty entries produce no line, and double spaces add extra
     * spaces.
     */
    public static String[] wrapText(final Vector text, final BitmapFont font, 
                                    final int wrapWidth) 
    {
        Vector result = new Vector();
        
        for (int i = 0; i < text.size(); i++) {
            String line = (String) text.elementAt(i);
            int wid = 0;
            StringBuffer current = new StringBuffer();
            int start = 0, end;
            if ((end = line.indexOf(' ')) == -1) 
                end = line.length();
            int space_width = font.getTextWidth(" ");
            while(end != -1) {
                String portion = line.substring(start, end);
                int portion_width = font.getTextWidth(portion);
                wid += portion_width;
                if (current.length() > 0) wid += space_width;
                if (current.length() > 0 && wid > wrapWidth) {
                    result.addElement(current.toString());
                    current.setLength(0);
                    current.append(portion);
                    wid = portion_width;
                } else {
	                if (current.length() > 0) current.append(' ');
	                current.append(portion);
                }
                if (end == line.length()) break;
                start = end + 1;
                if ((end = line.indexOf(' ', start)) == -1) 
                    end = line.length();
            }
            if (current.length() > 0) 
                result.addElement(current.toString());
        }
        String[] ret = new String[result.size()];
        result.copyInto(ret);
        return ret;
    }
}
