package calendar.schedule.month;

import Ji.a_2;
import Ji.b_2;

public enum DateMode {
    TODAY,
    SELECTED,
    DEFAULT;
    
    /**
     * Filled once in the static initializer from values(), in declaration order.
     */
    private static final a_2 modes;

    static {
        a_2 enumEntries;
        enumEntries = b_2.a(values());
        modes = enumEntries;
    }
}
