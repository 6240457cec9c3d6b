/*
 * Two tap targets, TapPosition and End, plus a private EnumEntries list of both.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TapTarget {
    TapPosition,
    End;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
