package unnamed;

/**
 * Input, menu and score hooks, plus a finished-state query.
 */
public abstract interface GameEvents {
	public abstract boolean isFinished();

	public abstract void handleKey(int code);

	public abstract void showMenu();

	public abstract void showScores();
}
