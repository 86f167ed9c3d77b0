/*
 * Extends MenuListener with what the options menu asks of its game: the high-score board's name,
 * store and font, the help text's path, and new game and close hooks.
 */
package unnamed;

public interface GameCallbacks extends MenuListener {
    boolean hasHighScores();

    String getScoreName();

    String getHelpPath();

    void enter();

    void leave();

    RecordSettings getSettings();

    BitmapFont getTextRenderer();
}
