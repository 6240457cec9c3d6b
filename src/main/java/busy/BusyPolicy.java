/*
 * Defines three busy policies and caches their entries once, in a static block, from values().
 */
package busy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BusyPolicy {
    BUSY_ALWAYS,
    BUSY_IF_PARTICIPANT,
    FREE;

    private static final EnumEntries entries;

    static {
        EnumEntries enumEntries = EnumEntriesKt.enumEntries(BusyPolicy.values());
        entries = enumEntries;
    }
}
