/*
 * Two chip sizes in a fixed order, with a private EnumEntries list of both.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Sm=小号, Md=中号 */
public enum ChipSize {
    Sm, Md;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
