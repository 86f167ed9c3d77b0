/*
 * Shows a non-negative counter as a fixed-width digit string.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ScoreMeter extends MenuItem {
	
	public int score;
	private int digits;
	
	public ScoreMeter (BitmapFont font, Image icon, int digits) {
		super(font, icon);
		this.digits = digits;
		score = 0;
	}
	
	public final void addScore (int val) {
		setValue(score + val);
	}
	
	public final void setValue (int val) {
		score = (val >= 0) ? val : 0;
	}
	
	/**
	 * Produces exactly digits characters, padding with zeros and dropping higher digits. Value 7
	 * with 3 digits gives "007", and value 1234 gives "234".
	 */
	public final String getLabel() {
		StringBuffer txt = new StringBuffer();
		int rest = score;
		for (int i = digits - 1; i >= 0; i--) {
			int digit = rest % 10;
			rest /= 10;
			txt.insert(0, digit);
		}
		return txt.toString();
	}

}
