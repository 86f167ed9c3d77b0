/*
 * Vertical menu of plain items and choice lists, each a KeyValue whose value is the id reported to
 * the handler. Fire on a plain item reports onAction. Fire on a choice list first opens it, and
 * while it is open the up and down keys move through its options instead of the menu. A second
 * fire closes it and reports onActionWithValue with the choice id and the chosen option's value.
 * Drawing centres the enabled rows, and the selected row is prefixed with "> ".
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// menu of plain items and choice lists; a choice list is opened in place
// and its options are listed until one is confirmed or cancelled
public class Menu2 extends BaseScreen
{
	/**
	 * When true, cancel shows an empty label and onLeftSoftKey does nothing, except while a choice
	 * list is open.
	 */
	private boolean notCancelable;
    private Vector items;
	/**
	 * Index into items of the highlighted entry; getCurrent needs it to be in range.
	 */
	private int current;
    public String text;
    /**
     * May be null, in which case fire only opens and closes choice lists and reports nothing.
     */
    public MenuListener handler;

 
    public Menu2(MenuListener l, String text)
    { 
        init(l, false, text);
    }
    
    private void init(MenuListener l, boolean notCancelable, String text)
    {
        this.notCancelable = notCancelable;
        handler = l; 
        items = new Vector();
        this.text = text;
        current = 0;
    }
    
    private boolean isChoiceOpen()
    {
    	if (getCurrent() instanceof SelectableList)
    	{
    		SelectableList m = (SelectableList)getCurrent();
    		
    		if (m.open == true)
    			return true;
    	}
    	return false;
    }

    /**
     * Returns the created item so callers can later change its enabled flag.
     */
    public final KeyValue addItem(String name, String value)
    {
    	KeyValue i = new KeyValue(name, value);
    	items.addElement(i);
    	return i;
    }

    public final SelectableList addChoice(String name, String value)
    {
        SelectableList m = new SelectableList(name, value);
        
        items.addElement(m);
        return m;
    }

    public void drawBackground(Graphics g)
    {
        Bounds r = GameScreen.getStatusRect();
        BitmapFont f = canvas.getTextRenderer();
        
        // While a choice is open the header shows its name between '~' marks, so BitmapFont draws
        // it with altFont. Flag 18 is 0x12, which centres it horizontally (2) and vertically
        // (0x10).
        if ((getCurrent() instanceof SelectableList) && ((SelectableList)getCurrent()).open == true)
        {
            KeyValue i = getCurrent();
            
            f.drawAligned(g, r.x, r.y, r.width, r.height, new StringBuffer().append("~").append(i.name).append("~").toString(), 18);
			return;
        }
        
        if (text != null)
        {
        	f.drawAligned(g, r.x, r.y, r.width, r.height, text, 18);
        }
    }

    public void drawForeground(Graphics g)
    {
        drawCurrent(g, 0);  
    }

    public final void drawCurrent(Graphics g, int ey)
    {
		Vector items;
		int index;
		
		if ((getCurrent() instanceof SelectableList) && ((SelectableList)getCurrent()).open == true)
        {
        	SelectableList m = (SelectableList)getCurrent();
            
        	items = m.items;
        	index = m.selected;

			drawRows(g, items, index, ey);
            return;
        }
		
		drawRows(g, this.items, this.current, ey);
	}
	
	public final void drawRows(Graphics g, Vector items, int index, int ey)
	{
		BitmapFont f;
		
		f = canvas.getTextRenderer();
		// Sets the alternate font on the shared renderer so '~' sections in item names switch
		// fonts.
		f.altFont = canvas.getDefaultTextRenderer();
		int lineHeight = f.getLineHeight() + 2;
		Bounds r = GameScreen.getGameRect();
		// Rows start a quarter of the spare height down. For example, height 200 with 5 rows of 12
		// pixels gives (200-60)/4 = 35.
		int y = ey + r.y + (r.height - items.size() * lineHeight) / 4;
		
		String prefix = "> ";
		int pw = f.getTextWidth(prefix);
		int width = 0;
		int i = 0;
		
		Enumeration itt = items.elements();
		
		while (itt.hasMoreElements())
		{
			KeyValue menu = (KeyValue)itt.nextElement();

			// Disabled rows are left out of the width and the drawing but still counted in i. If
			// the highlighted index is disabled, the highlight falls back to index 0 for this draw
			// only.
			if (!menu.enabled)
			{
				// if disabled item is selected, select first enabled
				if (i == index)
					index = 0;
			}
			else
			{
				int w;
				
				w = pw + f.getTextWidth(menu.name);
				if (w > width)
				{
					width = w;
				}
			}
			
			i++;
		}
		
		// Centres the block on the widest enabled row including the prefix; unselected rows are
		// shifted by the prefix width so the names line up.
		int x = (GameScreen.getBufferWidth() - width) / 2;	
		
		i = 0;
		
		itt = items.elements();
		
		while (itt.hasMoreElements())
		{
			KeyValue menu = (KeyValue)itt.nextElement();

			if (!menu.enabled)
			{
				i++;
				continue;
			}
			
			if (i != index)
			{
				f.drawText(g, x + pw, y, menu.name);
			}
			else
			{
				f.drawText(g, x, y, new StringBuffer().append(prefix).append(menu.name).toString());
			}
			
			y += lineHeight;
			i++;
		}
	}
    
	public final KeyValue getCurrent()
	{
		// Vector.elementAt throws if current is out of range, including on an empty menu.
		return (KeyValue)(items.elementAt(current));
	}
	
    public final boolean selectByName(String name)
    {
    	int i;
    	
    	i = 0;
    	
    	Enumeration itt = items.elements();
		
		while (itt.hasMoreElements())
    	{
    		// Matches on the item's value (its id), not its displayed name; on no match current is
    		// left unchanged.
    		if (name.equals(((KeyValue)itt.nextElement()).value))
    		{
		           current = i;
    			return true;
    		}
    	
    	i++;
    }
    	
    	return false;
    }
    
    /**
     * Called before an item is reported, so current always lands inside the list; a disabled item
     * falls back to index 0 without checking that index 0 is enabled.
     */
    private void wrapIndex()
    {
        if (current < 0)
            current = items.size()-1;
        if (current >= items.size())
            current = 0;
        
        // check for disabled item
        if (!getCurrent().enabled)
        	// jump to first
        	current = 0;
	}
	
	public final void moveNext()
	{
		
		if ((getCurrent() instanceof SelectableList) && ((SelectableList)getCurrent()).open == true)
		{
			SelectableList m = (SelectableList)getCurrent();
			
			m.next();
			return;
		}
		
		// Wraps modulo the item count and keeps stepping until it reaches an enabled item, so at
		// least one item must be enabled.
		do
		{
		   current = (current + 1) % items.size();
		} while (getCurrent().enabled == false);
	}
	
	public final void movePrevious()
	{
		if ((getCurrent() instanceof SelectableList) && ((SelectableList)getCurrent()).open == true)
		{
			SelectableList m = (SelectableList)getCurrent();
			
			m.previous();
			return;
		}
		
		
		do
		{
			// Adding the size before subtracting keeps the result non-negative; for example,
			// current 0 with 4 items gives (0+4-1)%4 = 3.
			current = (current + items.size() - 1) % items.size();
		} while (getCurrent().enabled == false);
	}
	
	public final boolean activateCurrent()
    {
    	
		if (getCurrent() instanceof SelectableList)
		{
			SelectableList m = (SelectableList)getCurrent();

			// The flag is cleared before the handler runs, so a handler that redraws sees the list
			// closed. Returning false tells handleKey not to repaint.
			if (m.open == true)
			{
				m.open = false;
				if (handler != null) handler.onActionWithValue(getCurrent().value, m.getSelectedItem().value);
				return false;
			}
			
			// The first fire only opens the list; nothing is reported until the second fire.
			m.open = true;
		}
			else
			if (handler != null)
			{
			   // Keeps current in range and off a disabled item before its value is reported.
			   wrapIndex();
			   handler.onAction(getCurrent().value);
			}
		
		return true;
    }
    
    public void handleKey(int key)
    {
        boolean repaint = false;
        
        switch (key)
        {
			// Key codes 302, 303 and 304 are up, down and fire; every other key is ignored without
			// a repaint.
			case 302: // up
				repaint = true;
        		movePrevious();
        		break;
        	case 303: // down
				repaint = true;
        		moveNext();
        		break;
        	case 304: // fire
        		repaint = activateCurrent();
        		break;
        }
        
        if (repaint == true)
		{
			repaintScreen();
		}
    }
    
    public final void closeChoice()
    {
		if (getCurrent() instanceof SelectableList)
		{
			SelectableList m = (SelectableList)getCurrent();
			
			m.open = false;
			m.restoreSelection();
		}
    }
    
    public String getCancelLabel()
    {
        if (isChoiceOpen())
           return Strings.get("cancel");
        else 
           return (!notCancelable) ? Strings.get("cancel"):"";
    }
    
    public String getOkLabel()
    { 
        return Strings.get("ok");
    }
    	
    public void onLeftSoftKey()
    {
        // With a choice open this closes the list without reporting or restoring its selection;
        // otherwise, if the menu can be cancelled, it clears the scene.
        if (isChoiceOpen() == true) 
        { 
        	((SelectableList)getCurrent()).open = false;
            repaintScreen();
        } 
        else if (notCancelable == false) 
        {
            closeChoice();
            canvas.clearScene();
            repaintScreen();
        }
    }
    
    public void onRightSoftKey()
    {
        // Acts the same as fire.
        if (activateCurrent())
            repaintScreen();
    }  
}
