/*
 * Turns a boolean into an analytics label, "on" for true and "off" for false; the public format
 * method only delegates to a private helper that does the mapping.
 */
package app.analytics.sheets;

import kotlin.NoWhenBranchMatchedException;

public abstract class OnOffStatus {
    public static final String format(boolean value) {
        return describe(value);
    }

    private static final String describe(boolean value) {
        if (value) {
            return "on";
        }
        if (!value) {
            String string = "off";
            return string;
        }
        throw new NoWhenBranchMatchedException();
    }
}
