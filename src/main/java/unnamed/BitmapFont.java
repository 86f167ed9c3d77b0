package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// bitmap font whose glyphs are rendered from byte maps looked up by font name;
// rendered glyph images are cached per font instance
public class BitmapFont
{
	public int outlineColor;   // color of edge pixels (value 2)
	public int fillColor;      // color of text pixels (value 1)
	public int spacing;
	
	// name of the glyph table used by this font
	public String fontName;
	// font used for text between '~' marks
	public BitmapFont altFont = null;
	
	// each pixel:
	// 0 = transparency
	// 1 = text
	// 2 = text edge
	
	// glyph tables by font name
	public static Hashtable fonts = null;
	private Hashtable glyphs;
	private static Hashtable fontInstances = null;
	
	public BitmapFont(int fillColor, int outlineColor)
	{
		this.fillColor=fillColor;
		this.outlineColor=outlineColor;
		this.glyphs = new Hashtable();
	}
	
	/**
	 * <p>Create the image for a glyph from bitmap data.</p>
	 * @param code Character code of the glyph.
	 * @return Image of the glyph or null.
	 */
	private Image renderGlyph(Integer code)
	{
		byte[][] glyph;
		
		glyph = getGlyphData(code);
		
		if (glyph == null)
			return null;
		
		int height = glyph.length;
		int width = glyph[0].length;
		int index = 0;
		
		int[] rgb = new int[width*height];
		
		for(int i=0;i<height;i++)
		{
			for(int j=0;j<width;j++)
			{
				int color = 0;
				
				if (glyph[i][j] == 0x1)
				{
					color = 0xff000000|fillColor;
				}
				
				if (glyph[i][j] == 0x2)
				{
					color = 0xff000000|outlineColor;
				}
				
				rgb[index] = color;
				index++;
			}
		}
		
		return Image.createRGBImage(rgb, glyph[0].length, glyph.length, true);
	}
	
	/** 
	 * <p>Gets the image for the glyph.</p>
	 * 
	 * @param code Character code of the glyph.
	 */
	public final Image getGlyph(int code)
	{
		return getCachedGlyph(new Integer(code));
	}
	
	private Image getCachedGlyph(Integer code)
	{
		// An Integer never equals a String, so this check never matches; spaces go through normal
		// lookup.
		if (code.equals(" "))
			return null;
		
		if (glyphs.get(code) != null)
		{
			return (Image)glyphs.get(code);
		}
		
		Image i = renderGlyph(code);
		
		// Missing glyphs are not cached, so they are looked up again on every call.
		if (i != null)
		{
			glyphs.put(code, i);
		}
		else
		{
			return null;
		}
		
		return i;
	}   
	/**
	* <p>Returns the line height of the font used (for line indentation).</p>
	*
	* @return Line height.
	*/
	public final int getLineHeight()
	{
	// Throws if the font has no glyph for 'a'.
	return getGlyph((int)'a').getHeight();
	}
	
	/**
	 * <p>Returns the width occupied by the specified string rendered using this font;
	 * '_' and '~' are not counted.</p>
	 * @param text A text to measure
	 * @return Width of the specified text (in pixels)
	 */
	public final int getTextWidth(String text)
	{
		if (text == null) return 0;
		
		// Lowercased to match drawText, which also lowercases before lookup.
		text = text.toLowerCase();
		int w = 0; 
		int i;
		
		for (i=0; i < text.length(); i++)
		{
			char c;
			Image n;
			
			c = text.charAt(i);
			// Skips every '_' and '~', but drawText still draws the character after '_' from the
			// shifted range, so widths can differ from what is drawn.
			if (c == '_' || c == '~') continue;
			
			if ((n = getGlyph((int)c)) == null)
				w += spacing;
			else
				w += n.getWidth() + 1;
		}
		
		return w;
	}
	
	/**
	 * <p>Draw lines of text within a rectangle aligned according to flags specified.</p>
	 * @param g Graphics to draw to
	 * @param text Lines to draw
	 * @param flags Low nibble: 1 = right, 2 = centered horizontally;
	 *  high nibble: 0x00 = top, 0x10 = centered vertically, 0x20 = bottom
	 */
	public final void drawLines(Graphics g, int x, int y, int w, int h, String[] text, int flags)
	{
		int i;
		
		if (text == null) return;
		
		for (i=0; i < text.length; i++)
		{
			int xx = x, yy = y;
			
			// horizontal alignment
			switch (flags & 0xf)
			{
			case /*ALIGN_RIGHT*/1:
				xx += w - getTextWidth(text[i]);
				break;
			case /*ALIGN_CENTER*/2:
				xx += (w - getTextWidth(text[i])) / 2;
				break;
			}
			
			switch (flags & 0xf0)
			{
			case /*ALIGN_TOP*/0x00: 
				yy += i * getLineHeight();
				break;
			case /*ALIGN_MIDDLE*/0x10:
				yy += (h - text.length * getLineHeight()) / 2 + i * getLineHeight();
				break;
			case /*ALIGN_BOTTOM*/0x20:
				yy += h - text.length * getLineHeight() + i * getLineHeight();
				break;
			}
			
			drawText(g, xx, yy, text[i]);
		}
	}
	
	public final void drawAligned(Graphics g, int x, int y, int w, int h, String text, int align)
	{  
		if (text == null) return;
		
		int xx = x, yy = y;
		
			// horizontal alignment
			switch (align & 0xf)
			{
			case /*ALIGN_RIGHT*/1:
				xx += w - getTextWidth(text);
				break;
			case /*ALIGN_CENTER*/2:
				xx += (w - getTextWidth(text)) / 2;
				break;
			}
			
			switch (align & 0xf0)
			{
			case /*ALIGN_MIDDLE*/0x10:
				yy += (h - getLineHeight()) / 2;
				break;
			case /*ALIGN_BOTTOM*/0x20:
				yy += h - getLineHeight();
				break;
			}
			
			drawText(g, xx, yy, text);
	}
	
	public final void drawText(Graphics g, int x, int y, String text)
	{
		if (text == null) return;
		
		boolean alt = false;
		
		text = text.toLowerCase();
		
		for (int i=0; i < text.length(); i++)
		{
			int k = 0;
			char c;
			
			c = text.charAt(i);
			k = 0;
			
			// '_' shifts the next character into the extended glyph range
			if (c == 0x5f)
			{
				// A trailing '_' ends drawing; the code is 351 plus the next character.
				i++;
				
				if (i >= text.length()) return;
				
				c = text.charAt(i);
				k = 351;
			}
			
			int code = k+(int)c;
			
			// '~' switches to the alternative font and back
			if (code == 0x7e && altFont != null)
			{
				alt = !alt;
				continue;
			}
			
			Image ss;
			
			BitmapFont sf = this;
			
			if (alt && altFont != null)
				sf = altFont;
			
			ss = sf.getGlyph(code);
			
			if (ss == null)
				x += spacing;
			else
			{
				g.drawImage(ss, x, y, Graphics.TOP | Graphics.LEFT);
				x += (ss.getWidth() + 1);
			}
		}
	}
	
	public final void drawTextVertical(Graphics g, int x, int y, String text, int align)
	{
		if (text == null) return;
		
		boolean alt = false;
		int lineHeight = getGlyph((int)'a').getHeight();
		
		// Align 0 places the text ending at y, so the column grows upward.
		if (align == 0)
			y -= text.length() * lineHeight;
		
		text = text.toLowerCase();
		
		for (int i=0; i < text.length(); i++)
		{
			int k = 0;
			char c;
			
			c = text.charAt(i);
			k = 0;
			
			// '_' shifts the next character into the extended glyph range
			if (c == 0x5f)
			{
				i++;
				
				if (i >= text.length()) return;
				
				c = text.charAt(i);
				k = 351;
			}
			
			int code = k+(int)c;
			
			// '~' switches to the alternative font and back
			if (code == 0x7e && altFont != null)
			{
				alt = !alt;
				continue;
			}
			
			Image ss;
			
			BitmapFont sf = this;
			
			if (alt && altFont != null)
				sf = altFont;
			
			ss = sf.getGlyph(code);
			
			if (ss != null)
				g.drawImage(ss, x, y, Graphics.TOP | Graphics.LEFT);
			
			y += lineHeight;
		}
	}
	
  	public static Hashtable registerFontTable(String name)
  	{
  		if (fonts == null)
  			fonts = new Hashtable();
  			
  		Hashtable font = new Hashtable();
  
		fonts.put(name, font);
		return font;
	}
  	 
	public final byte[][] getGlyphData(Integer code)
	{
		return lookupGlyphData(fontName, code);
	}
	
	public static byte[][] lookupGlyphData(String fontName, Integer code)
	{
		// Throws if no table was registered for fontName.
		Hashtable font = (Hashtable)fonts.get(fontName);
		byte[][] glyph;
		
		glyph = (byte[][])font.get(code);
		
		return glyph;
	}
	
	private static BitmapFont findFontInstance(String key)
	{
		if (fontInstances == null)
			fontInstances = new Hashtable();
			
		return (BitmapFont)fontInstances.get(key);
	}
	
	public static BitmapFont getBigFont(int fillColor, int outlineColor)
	{
		String key;
		BitmapFont instance;
		
		// Instances are shared per color pair, so callers that change fields such as altFont
		// affect every user.
		key = "big." + String.valueOf(fillColor) + "." + String.valueOf(outlineColor);
		
		instance = findFontInstance(key);
		
		if (instance == null)
		{
			instance = new BigFont(fillColor, outlineColor);
			fontInstances.put(key, instance);
		}
		
		return instance;
	}
	
	public static BitmapFont getSmallFontOf(BitmapFont font)
	{
		return getSmallFont(font.outlineColor);
	}
	
	public static BitmapFont getSmallFont(int outlineColor)
	{
		String key;
		BitmapFont instance;
		
		key = "small." + String.valueOf(outlineColor);
		
		instance = findFontInstance(key);
		
		if (instance == null)
		{
			instance = new SmallFont(outlineColor);
			fontInstances.put(key, instance);
		}
		
		return instance;
	}
}
