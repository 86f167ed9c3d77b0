/*
 * Gathers every text the game can draw: the keyed strings, each country's info lines and the
 * "reginfo" and "download" lines. Each character of these, lowercased, is then looked up in both
 * bitmap fonts, and each glyph must exist and be as tall as its font's line height.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StringsTest {

	private static final String[] KEYS = { "options", "close", "cancel", "ok", "hascode", "back", "codeinput",
			"errcode", "question", "extquest", "yes", "no", "level", "pressok", "gameover", "trial", "shots",
			"axelside", "newgame", "orientation", "normal", "sound", "on", "off", "vibration", "highscores",
			"registration", "help", "youarehero", "killed", "terr", "civil", "weak" };

	private static final String[] COUNTRIES = { "aus", "bel", "fr", "gr", "gre", "ir", "net", "por", "spa", "sw",
			"uk", "est", "fin", "lat", "lit", "nor", "se", "bah", "bl", "cr", "cz", "pl", "ro", "sr", "sl", "sle",
			"rus", "saf", "hok", "ind", "mal", "tai" };

	@Test
	public void everyTextIsDrawnWithGlyphsOfTheFontsLineHeight() throws Exception {
		Phone.start();
		Vector texts = new Vector();
		for (int i = 0; i < KEYS.length; i++) {
			texts.addElement(Strings.get(KEYS[i]));
		}
		for (int i = 0; i < COUNTRIES.length; i++) {
			String[] info = Strings.getCountryInfo(COUNTRIES[i]);
			for (int j = 0; j < info.length; j++) {
				texts.addElement(info[j]);
			}
		}
		String[][] lines = { Strings.getLines("reginfo"), Strings.getLines("download") };
		for (int i = 0; i < lines.length; i++) {
			for (int j = 0; j < lines[i].length; j++) {
				texts.addElement(lines[i][j]);
			}
		}

		BitmapFont[] fonts = { BitmapFont.getBigFont(1, 2), BitmapFont.getSmallFont(1) };
		for (int f = 0; f < fonts.length; f++) {
			for (int t = 0; t < texts.size(); t++) {
				// Lookup uses the lowercased text, so only lowercase glyphs are checked.
				String text = ((String) texts.elementAt(t)).toLowerCase();
				for (int c = 0; c < text.length(); c++) {
					// Spaces and '~' are skipped and need no glyph.
					if (text.charAt(c) != ' ' && text.charAt(c) != '~') {
						Image glyph = fonts[f].getGlyph(text.charAt(c));
						assertNotNull(text, glyph);
						assertEquals(fonts[f].getLineHeight(), glyph.getHeight());
					}
				}
			}
		}
	}
}
