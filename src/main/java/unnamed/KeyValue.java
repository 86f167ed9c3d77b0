/*
 * Holds a named string value with an enabled flag that starts as true.
 */
package unnamed;

public class KeyValue {
	public String name, value;
	public boolean enabled;

	public KeyValue(String name, String value) {
		this.name = name;
		this.value = value;
		this.enabled = true;
	}
}
