/*
 * Callback for menu choices, either alone or paired with a value string.
 */
package unnamed;

/*
 * Receives the actions chosen in a menu.
 */
public interface MenuListener {
	public void onAction (String action);
	public void onActionWithValue (String action, String value);
}
