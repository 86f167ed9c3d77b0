/*
 * Holds an int key with a long value, built directly or parsed from "key:value" text.
 */
package unnamed;

public final class IntLongPair {
    public int key = 0;
    public long value = 0L;

    public IntLongPair(int idx, long val) {
        this.key = idx;
        this.value = val;
    }

    public IntLongPair(String str) {
        int delimiterIndex;
        // If ':' is missing or first, both fields stay 0; non-numeric parts make the parse calls
        // throw NumberFormatException.
        if ((delimiterIndex = str.indexOf(':')) > 0) {
            this.key = Integer.parseInt(str.substring(0, delimiterIndex));
            this.value = Long.parseLong(str.substring(delimiterIndex + 1));
        }
    }
}
