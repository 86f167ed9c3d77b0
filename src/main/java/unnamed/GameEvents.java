package unnamed;

/**
 * Input and soft-key hooks, plus whether keys come mapped to the screen orientation.
 */
public abstract interface GameEvents {
	public abstract boolean usesMappedKeys();

	public abstract void handleKey(int code);

	public abstract void onLeftSoftKey();

	public abstract void onRightSoftKey();
}
