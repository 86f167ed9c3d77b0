/*
 * The game's texts by key, with the description lines of the level select and, for each country
 * of the region picker, its name and how a registration code is ordered there. '~' switches the
 * text to the alternate font and back.
 */
package unnamed;

import java.util.Hashtable;

/**
 * All three tables are static Hashtables, filled once by the static block when the class is first
 * used; nothing here changes them afterwards.
 */
public final class Strings {

	private static Hashtable texts = new Hashtable();
	private static Hashtable lines = new Hashtable();
	private static Hashtable countries = new Hashtable();

	static {
		// Keys are what callers pass to get, and the values are the displayed texts, which do not
		// always match their key ("close" shows "exit", "back" shows "delete").
		texts.put("options", "options");
		texts.put("close", "exit");
		texts.put("cancel", "cancel");
		texts.put("ok", "ok");
		texts.put("hascode", "enter code");
		texts.put("back", "delete");
		texts.put("codeinput", "enter code");
		texts.put("errcode", "wrong code");
		// The pair of '~' draws this whole text in the alternate font.
		texts.put("question", "~quit~");
		texts.put("extquest", "quit the game?");
		texts.put("yes", "yes");
		texts.put("no", "no");
		texts.put("level", "level");
		texts.put("pressok", "press ok");
		texts.put("gameover", "game over");
		texts.put("trial", "demo version");
		texts.put("shots", "shots 1.0");
		texts.put("axelside", "http://shop.example");
		texts.put("newgame", "new game");
		texts.put("orientation", "orientation");
		texts.put("normal", "normal");
		texts.put("sound", "sound");
		texts.put("on", "on");
		texts.put("off", "off");
		texts.put("vibration", "vibration");
		texts.put("highscores", "high scores");
		texts.put("registration", "registration");
		texts.put("help", "help");
		texts.put("youarehero", "you are a hero");
		texts.put("killed", "killed");
		texts.put("terr", "terrorists");
		texts.put("civil", "civilians");
		texts.put("weak", "too weak");

		// Each array element is one line of text for callers of getLines.
		lines.put("reginfo", new String[] { "enter your code", "and play without", "waiting." });
		lines.put("download", new String[] { "more games", "in our shop." });

		// Keys are short country codes. A Hashtable keeps no order, so the order of these calls
		// does not affect lookup.
		country("aus", "Austria");
		country("bel", "Belgium");
		country("fr", "France");
		country("gr", "Germany");
		country("gre", "Greece");
		country("ir", "Ireland");
		country("net", "Netherlands");
		country("por", "Portugal");
		country("spa", "Spain");
		country("sw", "Switzerland");
		country("uk", "United Kingdom");
		country("est", "Estonia");
		country("fin", "Finland");
		country("lat", "Latvia");
		country("lit", "Lithuania");
		country("nor", "Norway");
		country("se", "Sweden");
		country("bah", "Bosnia and Herz.");
		country("bl", "Bulgaria");
		country("cr", "Croatia");
		country("cz", "Czech Republic");
		country("pl", "Poland");
		country("ro", "Romania");
		country("sr", "Serbia");
		country("sl", "Slovakia");
		country("sle", "Slovenia");
		country("rus", "Russia");
		country("saf", "South Africa");
		country("hok", "Hong Kong");
		country("ind", "India");
		country("mal", "Malaysia");
		country("tai", "Taiwan");
	}

	// name, SMS number, message prefix and cost
	private static void country(String code, String name) {
		// Every country gets the same number, prefix and cost, and only the name differs. Each
		// country gets its own new array.
		countries.put(code, new String[] { name, "70000", "info af", "1.99 euro" });
	}

	/**
	 * Hashtable.get returns null for an unknown key, so a misspelt key yields null rather than an
	 * error. The cast holds because only Strings are put into texts.
	 */
	public static String get(String key) {
		return (String) texts.get(key);
	}

	/**
	 * Returns null for an unknown key; otherwise it returns the array stored by the static block,
	 * not a copy.
	 */
	public static String[] getLines(String key) {
		return (String[]) lines.get(key);
	}

	/**
	 * Returns the four-element array of name, number, prefix and cost, or null for a code that was
	 * never added.
	 */
	public static String[] getCountryInfo(String code) {
		return (String[]) countries.get(code);
	}
}
