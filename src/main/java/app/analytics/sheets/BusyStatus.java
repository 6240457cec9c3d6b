/*
 * Turns a boolean into an analytics label: "busy" for true and "free" for false, through a private
 * helper.
 */
package app.analytics.sheets;

public abstract class BusyStatus {
    public static final String format(boolean value) {
        return describe(value);
    }

    private static final String describe(boolean value) {
        if (value) {
            return "busy";
        }
        String string = "free";
        return string;
    }
}
