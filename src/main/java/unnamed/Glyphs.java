/*
 * Pixel rows of the glyphs. Each pattern is 7 rows of '#' for a filled pixel; a mark row goes above
 * accented letters. small gives the 9-row glyphs of the "small" font; big stretches the same
 * pattern to 9 rows, puts the mark and a one-pixel outline around it, for the 13-row "big" font.
 */
package unnamed;

/**
 * Every glyph is built once, when the class is initialized, from the String patterns declared
 * above the byte tables. All rows of a pattern must be as wide as its first row, because both
 * builders size the array from rows[0] and fill would write past the end of a narrower array.
 */
public final class Glyphs {

   static final String[] A = {" ### ", "#   #", "#   #", "#####", "#   #", "#   #", "#   #"};
   static final String[] B = {"#### ", "#   #", "#   #", "#### ", "#   #", "#   #", "#### "};
   static final String[] C = {" ### ", "#   #", "#    ", "#    ", "#    ", "#   #", " ### "};
   static final String[] D = {"#### ", "#   #", "#   #", "#   #", "#   #", "#   #", "#### "};
   static final String[] E = {"#####", "#    ", "#    ", "#### ", "#    ", "#    ", "#####"};
   static final String[] F = {"#####", "#    ", "#    ", "#### ", "#    ", "#    ", "#    "};
   static final String[] G = {" ### ", "#   #", "#    ", "# ###", "#   #", "#   #", " ####"};
   static final String[] H = {"#   #", "#   #", "#   #", "#####", "#   #", "#   #", "#   #"};
   static final String[] I = {"###", " # ", " # ", " # ", " # ", " # ", "###"};
   static final String[] J = {"  ###", "   # ", "   # ", "   # ", "#  # ", "#  # ", " ##  "};
   static final String[] K = {"#   #", "#  # ", "# #  ", "##   ", "# #  ", "#  # ", "#   #"};
   static final String[] L = {"#    ", "#    ", "#    ", "#    ", "#    ", "#    ", "#####"};
   static final String[] M = {"#   #", "## ##", "# # #", "# # #", "#   #", "#   #", "#   #"};
   static final String[] N = {"#   #", "#   #", "##  #", "# # #", "#  ##", "#   #", "#   #"};
   static final String[] O = {" ### ", "#   #", "#   #", "#   #", "#   #", "#   #", " ### "};
   static final String[] P = {"#### ", "#   #", "#   #", "#### ", "#    ", "#    ", "#    "};
   static final String[] Q = {" ### ", "#   #", "#   #", "#   #", "# # #", "#  # ", " ## #"};
   static final String[] R = {"#### ", "#   #", "#   #", "#### ", "# #  ", "#  # ", "#   #"};
   static final String[] S = {" ####", "#    ", "#    ", " ### ", "    #", "    #", "#### "};
   static final String[] T = {"#####", "  #  ", "  #  ", "  #  ", "  #  ", "  #  ", "  #  "};
   static final String[] U = {"#   #", "#   #", "#   #", "#   #", "#   #", "#   #", " ### "};
   static final String[] V = {"#   #", "#   #", "#   #", "#   #", "#   #", " # # ", "  #  "};
   static final String[] W = {"#   #", "#   #", "#   #", "# # #", "# # #", "# # #", " # # "};
   static final String[] X = {"#   #", "#   #", " # # ", "  #  ", " # # ", "#   #", "#   #"};
   static final String[] Y = {"#   #", "#   #", " # # ", "  #  ", "  #  ", "  #  ", "  #  "};
   static final String[] Z = {"#####", "    #", "   # ", "  #  ", " #   ", "#    ", "#####"};

   static final String[] D0 = {" ### ", "#   #", "#  ##", "# # #", "##  #", "#   #", " ### "};
   static final String[] D1 = {" # ", "## ", " # ", " # ", " # ", " # ", "###"};
   static final String[] D2 = {" ### ", "#   #", "    #", "   # ", "  #  ", " #   ", "#####"};
   static final String[] D3 = {"#### ", "    #", "    #", " ### ", "    #", "    #", "#### "};
   static final String[] D4 = {"   # ", "  ## ", " # # ", "#  # ", "#####", "   # ", "   # "};
   static final String[] D5 = {"#####", "#    ", "#### ", "    #", "    #", "#   #", " ### "};
   static final String[] D6 = {" ### ", "#    ", "#    ", "#### ", "#   #", "#   #", " ### "};
   static final String[] D7 = {"#####", "    #", "   # ", "  #  ", " #   ", " #   ", " #   "};
   static final String[] D8 = {" ### ", "#   #", "#   #", " ### ", "#   #", "#   #", " ### "};
   static final String[] D9 = {" ### ", "#   #", "#   #", " ####", "    #", "    #", " ### "};

   /**
    * Punctuation is only as wide as its shape: COLON and PERIOD are 1 column, COMMA 2 and MINUS 4,
    * and big adds its two side columns to these widths as well.
    */
   static final String[] COLON = {" ", "#", " ", " ", " ", "#", " "};
   static final String[] PERIOD = {" ", " ", " ", " ", " ", " ", "#"};
   static final String[] COMMA = {"  ", "  ", "  ", "  ", "  ", " #", "# "};
   static final String[] MINUS = {"    ", "    ", "    ", "####", "    ", "    ", "    "};
   static final String[] SLASH = {"    #", "    #", "   # ", "  #  ", " #   ", "#    ", "#    "};
   static final String[] ASTERISK = {"     ", "# # #", " ### ", "#####", " ### ", "# # #", "     "};
   static final String[] QUESTION = {" ### ", "#   #", "    #", "   # ", "  #  ", "     ", "  #  "};

   /**
    * Mark rows are 5 columns, so they may only go above patterns at least 5 wide; every letter
    * given a mark in these tables is.
    */
   static final String ACUTE = "   # ";
   static final String DOT = "  #  ";

   /**
    * For example, small(null, A) gives a 9 by 5 array: row 0 is clear because the mark is null,
    * rows 1 to 7 are copied from A, and row 8 is left clear.
    */
   public static final byte[][] GLYPH_A = small(null, A);
   public static final byte[][] GLYPH_B = small(null, B);
   public static final byte[][] GLYPH_C = small(null, C);
   public static final byte[][] GLYPH_D = small(null, D);
   public static final byte[][] GLYPH_E = small(null, E);
   public static final byte[][] GLYPH_F = small(null, F);
   public static final byte[][] GLYPH_G = small(null, G);
   public static final byte[][] GLYPH_H = small(null, H);
   public static final byte[][] GLYPH_I = small(null, I);
   public static final byte[][] GLYPH_J = small(null, J);
   public static final byte[][] GLYPH_K = small(null, K);
   public static final byte[][] GLYPH_L = small(null, L);
   public static final byte[][] GLYPH_M = small(null, M);
   public static final byte[][] GLYPH_N = small(null, N);
   public static final byte[][] GLYPH_O = small(null, O);
   public static final byte[][] GLYPH_P = small(null, P);
   public static final byte[][] GLYPH_Q = small(null, Q);
   public static final byte[][] GLYPH_R = small(null, R);
   public static final byte[][] GLYPH_S = small(null, S);
   public static final byte[][] GLYPH_T = small(null, T);
   public static final byte[][] GLYPH_U = small(null, U);
   public static final byte[][] GLYPH_V = small(null, V);
   public static final byte[][] GLYPH_W = small(null, W);
   public static final byte[][] GLYPH_X = small(null, X);
   public static final byte[][] GLYPH_Y = small(null, Y);
   public static final byte[][] GLYPH_Z = small(null, Z);

   // '_' followed by a letter: the letter with its mark
   public static final byte[][] GLYPH_A_ACCENT = small(ACUTE, A);
   /**
    * Each mark sits in row 0, directly over the 7 pattern rows, with no clear row between them.
    */
   public static final byte[][] GLYPH_C_ACCENT = small(ACUTE, C);
   public static final byte[][] GLYPH_E_ACCENT = small(ACUTE, E);
   public static final byte[][] GLYPH_L_ACCENT = small(ACUTE, L);
   public static final byte[][] GLYPH_N_ACCENT = small(ACUTE, N);
   public static final byte[][] GLYPH_O_ACCENT = small(ACUTE, O);
   public static final byte[][] GLYPH_S_ACCENT = small(ACUTE, S);
   public static final byte[][] GLYPH_Z_ACCENT_1 = small(ACUTE, Z);
   /**
    * The two marked Z forms differ only in their mark row: ACUTE puts its pixel in column 3, DOT
    * in column 2.
    */
   public static final byte[][] GLYPH_Z_ACCENT_2 = small(DOT, Z);

   public static final byte[][] GLYPH_0 = small(null, D0);
   public static final byte[][] GLYPH_1 = small(null, D1);
   public static final byte[][] GLYPH_2 = small(null, D2);
   public static final byte[][] GLYPH_3 = small(null, D3);
   public static final byte[][] GLYPH_4 = small(null, D4);
   public static final byte[][] GLYPH_5 = small(null, D5);
   public static final byte[][] GLYPH_6 = small(null, D6);
   public static final byte[][] GLYPH_7 = small(null, D7);
   public static final byte[][] GLYPH_8 = small(null, D8);
   public static final byte[][] GLYPH_9 = small(null, D9);

   public static final byte[][] GLYPH_COLON = small(null, COLON);
   public static final byte[][] GLYPH_PERIOD = small(null, PERIOD);
   public static final byte[][] GLYPH_HYPHEN = small(null, MINUS);
   public static final byte[][] GLYPH_COMMA = small(null, COMMA);
   public static final byte[][] GLYPH_ASTERISK = small(null, ASTERISK);
   /**
    * This pattern is given inline and, like most of the others, is 7 rows of 5 columns.
    */
   public static final byte[][] GLYPH_HASH = small(null,
      new String[] {" # # ", "#####", " # # ", " # # ", " # # ", "#####", " # # "});
   public static final byte[][] GLYPH_QUESTION = small(null, QUESTION);
   public static final byte[][] GLYPH_SLASH = small(null, SLASH);

   /** Rows of the pattern that make up the 9 rows of a big glyph. */
   private static final int[] STRETCH = {0, 1, 1, 2, 3, 4, 5, 5, 6};

   /**
    * The mark row, or a clear one, above the 7 pattern rows and a clear row below; pixels are 1.
    */
   static byte[][] small(String mark, String[] rows) {
      // The array has two rows more than the pattern, one for the mark and one clear bottom row,
      // and its width comes from the first pattern row only. Java zero-fills new arrays, so every
      // pixel fill does not set stays clear (0).
      byte[][] glyph = new byte[rows.length + 2][rows[0].length()];
      // A null mark leaves row 0 clear, because fill writes nothing for a null row.
      fill(glyph, 0, 0, mark);
      for (int y = 0; y < rows.length; y++) {
         fill(glyph, y + 1, 0, rows[y]);
      }
      return glyph;
   }

   /**
    * A clear row, the mark row, a clear row, the stretched pattern and a clear row, with a clear
    * column on each side; every clear pixel next to a filled one becomes outline (2).
    */
   static byte[][] big(String mark, String[] rows) {
      // One clear column on each side gives the outline room, so a 5-wide pattern becomes 7
      // columns. A call to big from a Glyphs field declared above STRETCH would fail, since
      // STRETCH is still null until its own initializer runs.
      int width = rows[0].length() + 2;
      // The glyph has 13 rows: clear row 0, mark row 1, clear row 2, the stretched pattern in rows
      // 3 to 11, and clear row 12.
      byte[][] glyph = new byte[STRETCH.length + 4][width];
      fill(glyph, 1, 1, mark);
      // Pattern rows 1 and 5 are each drawn twice: glyph rows 4 and 5 both copy pattern row 1,
      // rows 9 and 10 both copy pattern row 5, and pattern row 6 lands on row 11.
      for (int y = 0; y < STRETCH.length; y++) {
         fill(glyph, y + 3, 1, rows[STRETCH[y]]);
      }
      // The outline pass runs after all filled pixels are in place and only tests neighbours for
      // 1. Pixels it turns to 2 therefore never spread further, and the outline stays one pixel
      // thick whatever the scan order.
      for (int y = 0; y < glyph.length; y++) {
         for (int x = 0; x < width; x++) {
            // The dy loop ends once the pixel is no longer 0. Filled pixels are never tested, and
            // further neighbour rows are skipped once a pixel has become outline.
            for (int dy = -1; dy <= 1 && glyph[y][x] == 0; dy++) {
               for (int dx = -1; dx <= 1; dx++) {
                  int ny = y + dy, nx = x + dx;
                  // The bounds checks keep the border rows and columns from reading outside the
                  // array. For example, a filled pixel at row 3, column 1 turns every clear pixel
                  // in rows 2 to 4 and columns 0 to 2 into outline, and clear row 2 between the
                  // mark and the letter is outlined from both sides.
                  if (ny >= 0 && ny < glyph.length && nx >= 0 && nx < width && glyph[ny][nx] == 1) {
                     glyph[y][x] = 2;
                  }
               }
            }
         }
      }
      return glyph;
   }

   /**
    * Sets 1 at each '#' of row, starting at column x of glyph row y. Any other character leaves
    * the pixel as it was, and a null row writes nothing.
    */
   private static void fill(byte[][] glyph, int y, int x, String row) {
      for (int i = 0; row != null && i < row.length(); i++) {
         if (row.charAt(i) == '#') {
            glyph[y][x + i] = 1;
         }
      }
   }
}
