/*
 * Registers the "big" glyph table once, when the class loads, by filling the Hashtable returned
 * from BitmapFont.registerFontTable. Each key is a character code and each value is a LetterTable
 * or SymbolTable glyph constant. Instances only set their spacing and name, so every BigFont
 * shares the single table built here.
 */
package unnamed;

import java.util.Hashtable;

public final class BigFont extends BitmapFont {

	static {
		// This runs once per class load, before any constructor, so the table is full before the
		// first BigFont exists. Keys are Integer objects holding char codes, so a lookup must also
		// box an int code and not a Character. Only lowercase letters, the listed numeric codes,
		// digits and the symbols below get entries; uppercase letters and the space have none in
		// this table.
		Hashtable chars = BitmapFont.registerFontTable("big");
		chars.put(new Integer('a'), LetterTable.LETTER_A);
		// The numeric keys sit among the letter entries, but a Hashtable ignores insertion order,
		// so their position has no effect.
		chars.put(new Integer(448), LetterTable.LETTER_A_ACCENT);
		chars.put(new Integer('b'), LetterTable.LETTER_B);
		chars.put(new Integer(450), LetterTable.LETTER_C_ACCENT);
        chars.put(new Integer('c'), LetterTable.LETTER_C);
        chars.put(new Integer('d'), LetterTable.LETTER_D);
        chars.put(new Integer('e'), LetterTable.LETTER_E);
        chars.put(new Integer(452), LetterTable.LETTER_E_ACCENT);
        chars.put(new Integer('f'), LetterTable.LETTER_F);
        chars.put(new Integer('g'), LetterTable.LETTER_G);
        chars.put(new Integer('h'), LetterTable.LETTER_H);
        chars.put(new Integer('i'), LetterTable.LETTER_I);
        chars.put(new Integer('j'), LetterTable.LETTER_J);
        chars.put(new Integer('k'), LetterTable.LETTER_K);
        chars.put(new Integer('l'), LetterTable.LETTER_L);
        chars.put(new Integer(459), LetterTable.LETTER_L_ACCENT);
        chars.put(new Integer('m'), LetterTable.LETTER_M);
        chars.put(new Integer('n'), LetterTable.LETTER_N);
        chars.put(new Integer(461), LetterTable.LETTER_N_ACCENT);
        chars.put(new Integer('o'), LetterTable.LETTER_O);
        chars.put(new Integer('q'), LetterTable.LETTER_Q);
        chars.put(new Integer(462), LetterTable.LETTER_O_ACCENT);
        chars.put(new Integer('p'), LetterTable.LETTER_P);
        chars.put(new Integer('r'), LetterTable.LETTER_R);
        chars.put(new Integer('s'), LetterTable.LETTER_S);
        chars.put(new Integer(466), LetterTable.LETTER_S_ACCENT);
        chars.put(new Integer('t'), LetterTable.LETTER_T);
        chars.put(new Integer('u'), LetterTable.LETTER_U);
        chars.put(new Integer('v'), LetterTable.LETTER_V);
        chars.put(new Integer('w'), LetterTable.LETTER_W);
        chars.put(new Integer('y'), LetterTable.LETTER_Y);
        chars.put(new Integer('x'), LetterTable.LETTER_X);
        chars.put(new Integer('z'), LetterTable.LETTER_Z);
        chars.put(new Integer(471), LetterTable.LETTER_Z_ACCENT_1);
        chars.put(new Integer(473), LetterTable.LETTER_Z_ACCENT_2);
        
        // digits and punctuation
        chars.put(new Integer('%'), SymbolTable.PERCENT);
        chars.put(new Integer('>'), SymbolTable.GREATER);
        chars.put(new Integer(':'), SymbolTable.COLON);
        chars.put(new Integer('.'), SymbolTable.PERIOD);
        chars.put(new Integer(','), SymbolTable.COMMA);
        chars.put(new Integer('-'), SymbolTable.MINUS);
    	chars.put(new Integer('/'), SymbolTable.SLASH);
    	chars.put(new Integer('*'), SymbolTable.ASTERISK);
    	chars.put(new Integer('+'), SymbolTable.PLUS);
    	chars.put(new Integer('='), SymbolTable.EQUALS);
        chars.put(new Integer('?'), SymbolTable.QUESTION);
        chars.put(new Integer('0'), SymbolTable.DIGIT_0);
        chars.put(new Integer('1'), SymbolTable.DIGIT_1);
        chars.put(new Integer('2'), SymbolTable.DIGIT_2);
        chars.put(new Integer('3'), SymbolTable.DIGIT_3);
        chars.put(new Integer('4'), SymbolTable.DIGIT_4);
        chars.put(new Integer('5'), SymbolTable.DIGIT_5);
        chars.put(new Integer('6'), SymbolTable.DIGIT_6);
        chars.put(new Integer('7'), SymbolTable.DIGIT_7);
        chars.put(new Integer('8'), SymbolTable.DIGIT_8);
        chars.put(new Integer('9'), SymbolTable.DIGIT_9);
        chars.put(new Integer('$'), SymbolTable.DOLLAR);
	}

	/**
	 * Both colours pass straight through to BitmapFont.
	 */
	public BigFont(int fillColor, int outlineColor) {
		super(fillColor, outlineColor);
		// This is assigned after super, so it replaces whatever spacing the superclass constructor
		// set.
		spacing = 11;
		// This matches the name under which the static block registered its table.
		fontName = "big";
	}

}
