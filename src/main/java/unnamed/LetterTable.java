/*
 * Letters of the "big" font, drawn from the patterns in Glyphs; the accented ones carry a mark.
 */
package unnamed;

/**
 * Each constant calls Glyphs.big, so loading this class initializes Glyphs first, and the
 * small-font tables are built too. Each letter is 13 rows high and two columns wider than its
 * pattern.
 */
public final class LetterTable {
   /**
    * For example, A is 5 wide, so LETTER_A is 13 by 7, with outline pixels (2) around the filled
    * ones (1).
    */
   public static final byte[][] LETTER_A = Glyphs.big(null, Glyphs.A);
   public static final byte[][] LETTER_B = Glyphs.big(null, Glyphs.B);
   public static final byte[][] LETTER_C = Glyphs.big(null, Glyphs.C);
   public static final byte[][] LETTER_D = Glyphs.big(null, Glyphs.D);
   public static final byte[][] LETTER_E = Glyphs.big(null, Glyphs.E);
   public static final byte[][] LETTER_F = Glyphs.big(null, Glyphs.F);
   public static final byte[][] LETTER_G = Glyphs.big(null, Glyphs.G);
   public static final byte[][] LETTER_H = Glyphs.big(null, Glyphs.H);
   public static final byte[][] LETTER_I = Glyphs.big(null, Glyphs.I);
   public static final byte[][] LETTER_J = Glyphs.big(null, Glyphs.J);
   public static final byte[][] LETTER_K = Glyphs.big(null, Glyphs.K);
   public static final byte[][] LETTER_L = Glyphs.big(null, Glyphs.L);
   public static final byte[][] LETTER_M = Glyphs.big(null, Glyphs.M);
   public static final byte[][] LETTER_N = Glyphs.big(null, Glyphs.N);
   public static final byte[][] LETTER_O = Glyphs.big(null, Glyphs.O);
   public static final byte[][] LETTER_P = Glyphs.big(null, Glyphs.P);
   public static final byte[][] LETTER_Q = Glyphs.big(null, Glyphs.Q);
   public static final byte[][] LETTER_R = Glyphs.big(null, Glyphs.R);
   public static final byte[][] LETTER_S = Glyphs.big(null, Glyphs.S);
   public static final byte[][] LETTER_T = Glyphs.big(null, Glyphs.T);
   public static final byte[][] LETTER_U = Glyphs.big(null, Glyphs.U);
   public static final byte[][] LETTER_V = Glyphs.big(null, Glyphs.V);
   public static final byte[][] LETTER_W = Glyphs.big(null, Glyphs.W);
   public static final byte[][] LETTER_X = Glyphs.big(null, Glyphs.X);
   public static final byte[][] LETTER_Y = Glyphs.big(null, Glyphs.Y);
   public static final byte[][] LETTER_Z = Glyphs.big(null, Glyphs.Z);

   /**
    * The mark goes in row 1, with clear row 2 between it and the letter. That row is outlined from
    * both above and below, so the outlines of the mark and the letter meet there.
    */
   public static final byte[][] LETTER_A_ACCENT = Glyphs.big(Glyphs.ACUTE, Glyphs.A);
   public static final byte[][] LETTER_C_ACCENT = Glyphs.big(Glyphs.ACUTE, Glyphs.C);
   public static final byte[][] LETTER_E_ACCENT = Glyphs.big(Glyphs.ACUTE, Glyphs.E);
   public static final byte[][] LETTER_L_ACCENT = Glyphs.big(Glyphs.ACUTE, Glyphs.L);
   public static final byte[][] LETTER_N_ACCENT = Glyphs.big(Glyphs.ACUTE, Glyphs.N);
   public static final byte[][] LETTER_O_ACCENT = Glyphs.big(Glyphs.ACUTE, Glyphs.O);
   public static final byte[][] LETTER_S_ACCENT = Glyphs.big(Glyphs.ACUTE, Glyphs.S);
   public static final byte[][] LETTER_Z_ACCENT_1 = Glyphs.big(Glyphs.ACUTE, Glyphs.Z);
   /**
    * This Z differs from LETTER_Z_ACCENT_1 only in its DOT mark, which sits one column further
    * left.
    */
   public static final byte[][] LETTER_Z_ACCENT_2 = Glyphs.big(Glyphs.DOT, Glyphs.Z);
}
