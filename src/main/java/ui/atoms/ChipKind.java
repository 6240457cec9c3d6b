/*
 * Two chip kinds, Brand and User, plus a private EnumEntries list of both.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChipKind {
    Brand, User;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
