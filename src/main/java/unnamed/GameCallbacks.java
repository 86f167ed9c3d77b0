/*
 * Extends MenuListener with queries for title, message, stats menu and state, plus action and
 * reset hooks.
 */
package unnamed;

public interface GameCallbacks extends MenuListener {
    String getMessage();

    boolean isDone();

    String getTitle();

    Menu getStats();

    void doAction();

    void doReset();

    boolean isEnabled();
}
