/*
 * Two list density settings; entries holds every constant as an EnumEntries list.
 */
package display.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListDensity {
    Compact,
    Middle;

    private static final EnumEntries<ListDensity> entries =
            EnumEntriesKt.enumEntries(values());
}
