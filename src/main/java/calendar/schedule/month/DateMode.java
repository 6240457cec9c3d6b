/*
 * Three date modes, with modes caching the entries in the order TODAY, SELECTED, DEFAULT.
 */
package calendar.schedule.month;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DateMode {
    TODAY,
    SELECTED,
    DEFAULT;
    
    private static final EnumEntries modes;

    static {
        EnumEntries enumEntries;
        enumEntries = EnumEntriesKt.enumEntries(values());
        modes = enumEntries;
    }
}
