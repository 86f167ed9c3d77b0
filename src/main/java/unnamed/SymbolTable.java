/*
 * Digits and symbols of the "big" font, drawn from the patterns in Glyphs or given here.
 */
package unnamed;

/**
 * Every symbol is built with Glyphs.big, so each is 13 rows high and two columns wider than its
 * pattern, and none carries a mark.
 */
public final class SymbolTable {
   /**
    * Symbols with no small-font pattern are given inline here.
    */
   public static final byte[][] PERCENT = Glyphs.big(null,
      new String[] {"##   ", "##  #", "   # ", "  #  ", " #   ", "#  ##", "   ##"});
   /**
    * GREATER is 4 columns wide, so its big glyph is 6 wide.
    */
   public static final byte[][] GREATER = Glyphs.big(null,
      new String[] {"#   ", " #  ", "  # ", "   #", "  # ", " #  ", "#   "});
   /**
    * These reuse the small-font patterns, so both fonts show the same shape at different sizes;
    * COLON and PERIOD become 3 columns wide.
    */
   public static final byte[][] COLON = Glyphs.big(null, Glyphs.COLON);
   public static final byte[][] PERIOD = Glyphs.big(null, Glyphs.PERIOD);
   public static final byte[][] COMMA = Glyphs.big(null, Glyphs.COMMA);
   public static final byte[][] MINUS = Glyphs.big(null, Glyphs.MINUS);
   public static final byte[][] SLASH = Glyphs.big(null, Glyphs.SLASH);
   public static final byte[][] ASTERISK = Glyphs.big(null, Glyphs.ASTERISK);
   public static final byte[][] PLUS = Glyphs.big(null,
      new String[] {"     ", "  #  ", "  #  ", "#####", "  #  ", "  #  ", "     "});
   public static final byte[][] EQUALS = Glyphs.big(null,
      new String[] {"    ", "    ", "####", "    ", "####", "    ", "    "});
   public static final byte[][] QUESTION = Glyphs.big(null, Glyphs.QUESTION);
   /**
    * Digits use the same D0 to D9 patterns as the small font; DIGIT_1 is 5 columns wide and the
    * rest are 7.
    */
   public static final byte[][] DIGIT_0 = Glyphs.big(null, Glyphs.D0);
   public static final byte[][] DIGIT_1 = Glyphs.big(null, Glyphs.D1);
   public static final byte[][] DIGIT_2 = Glyphs.big(null, Glyphs.D2);
   public static final byte[][] DIGIT_3 = Glyphs.big(null, Glyphs.D3);
   public static final byte[][] DIGIT_4 = Glyphs.big(null, Glyphs.D4);
   public static final byte[][] DIGIT_5 = Glyphs.big(null, Glyphs.D5);
   public static final byte[][] DIGIT_6 = Glyphs.big(null, Glyphs.D6);
   public static final byte[][] DIGIT_7 = Glyphs.big(null, Glyphs.D7);
   public static final byte[][] DIGIT_8 = Glyphs.big(null, Glyphs.D8);
   public static final byte[][] DIGIT_9 = Glyphs.big(null, Glyphs.D9);
   public static final byte[][] DOLLAR = Glyphs.big(null,
      new String[] {"  #  ", " ####", "# #  ", " ### ", "  # #", "#### ", "  #  "});
}
