/*
 * Registers the glyph table for the small bitmap font once, when the class is loaded. Each
 * instance is given a fixed spacing and the name "small", the same name the table is registered
 * under.
 */
package unnamed;

import java.util.Hashtable;

public final class SmallFont
   extends
   BitmapFont
{
   static
   {
      // The static block runs when the class is loaded, so the table is filled before the first
      // constructor runs.
      Hashtable table = registerFontTable("small");

      // Keys are Integer code values of characters, so a lookup has to box the char value the same
      // way.
      table.put(new Integer('a'), Glyphs.GLYPH_A);
      // The accented letters are keyed by code points outside ASCII, 351 above the plain letter.
      table.put(new Integer(0x01c0), Glyphs.GLYPH_A_ACCENT);
      table.put(new Integer('b'), Glyphs.GLYPH_B);
      table.put(new Integer('c'), Glyphs.GLYPH_C);
      table.put(new Integer(0x01c2), Glyphs.GLYPH_C_ACCENT);
      table.put(new Integer('d'), Glyphs.GLYPH_D);
      table.put(new Integer('e'), Glyphs.GLYPH_E);
      table.put(new Integer(0x01c4), Glyphs.GLYPH_E_ACCENT);
      table.put(new Integer('f'), Glyphs.GLYPH_F);
      table.put(new Integer('g'), Glyphs.GLYPH_G);
      table.put(new Integer('h'), Glyphs.GLYPH_H);
      table.put(new Integer('i'), Glyphs.GLYPH_I);
      table.put(new Integer('j'), Glyphs.GLYPH_J);
      table.put(new Integer('k'), Glyphs.GLYPH_K);
      table.put(new Integer('l'), Glyphs.GLYPH_L);
      table.put(new Integer(0x01cb), Glyphs.GLYPH_L_ACCENT);
      table.put(new Integer('m'), Glyphs.GLYPH_M);
      table.put(new Integer('n'), Glyphs.GLYPH_N);
      table.put(new Integer(0x01cd), Glyphs.GLYPH_N_ACCENT);
      table.put(new Integer('o'), Glyphs.GLYPH_O);
      table.put(new Integer(0x01ce), Glyphs.GLYPH_O_ACCENT);
      // Order of puts does not matter in a Hashtable, so q before p has no effect.
      table.put(new Integer('q'), Glyphs.GLYPH_Q);
      table.put(new Integer('p'), Glyphs.GLYPH_P);
      table.put(new Integer('r'), Glyphs.GLYPH_R);
      table.put(new Integer('s'), Glyphs.GLYPH_S);
      table.put(new Integer(0x01d2), Glyphs.GLYPH_S_ACCENT);
      table.put(new Integer('t'), Glyphs.GLYPH_T);
      table.put(new Integer('u'), Glyphs.GLYPH_U);
      table.put(new Integer('v'), Glyphs.GLYPH_V);
      table.put(new Integer('w'), Glyphs.GLYPH_W);
      table.put(new Integer('x'), Glyphs.GLYPH_X);
      table.put(new Integer('y'), Glyphs.GLYPH_Y);
      table.put(new Integer('z'), Glyphs.GLYPH_Z);
      table.put(new Integer(0x01d7), Glyphs.GLYPH_Z_ACCENT_1);
      table.put(new Integer(0x01d9), Glyphs.GLYPH_Z_ACCENT_2);
      // A character with no key in this table, such as any upper-case letter, has no glyph in it.
      table.put(new Integer('0'), Glyphs.GLYPH_0);
      table.put(new Integer('1'), Glyphs.GLYPH_1);
      table.put(new Integer('2'), Glyphs.GLYPH_2);
      table.put(new Integer('3'), Glyphs.GLYPH_3);
      table.put(new Integer('4'), Glyphs.GLYPH_4);
      table.put(new Integer('5'), Glyphs.GLYPH_5);
      table.put(new Integer('6'), Glyphs.GLYPH_6);
      table.put(new Integer('7'), Glyphs.GLYPH_7);
      table.put(new Integer('8'), Glyphs.GLYPH_8);
      table.put(new Integer('9'), Glyphs.GLYPH_9);
      table.put(new Integer(':'), Glyphs.GLYPH_COLON);
      table.put(new Integer('.'), Glyphs.GLYPH_PERIOD);
      table.put(new Integer('-'), Glyphs.GLYPH_HYPHEN);
      table.put(new Integer(','), Glyphs.GLYPH_COMMA);
      table.put(new Integer('*'), Glyphs.GLYPH_ASTERISK);
      table.put(new Integer('#'), Glyphs.GLYPH_HASH);
      table.put(new Integer('?'), Glyphs.GLYPH_QUESTION);
      table.put(new Integer('/'), Glyphs.GLYPH_SLASH);
   }

   public SmallFont (int color)
   {
      // The same color is passed for both of the base class's color arguments.
      super(color, color);

      // All instances share a spacing of 6, whatever color is given.
      spacing = 6;
      // The same name as the table registered above.
      fontName = "small";
   }
}
