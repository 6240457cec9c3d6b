/*
 * Converts a boolean to an int, true to 1 and false to 0, through a private helper.
 */
package app.events3;

public abstract class BoolUtils {
    public static final int toInt(boolean value) {
        return boolToInt(value);
    }

    private static final int boolToInt(boolean value) {
        return value ? 1 : 0;
    }
}
