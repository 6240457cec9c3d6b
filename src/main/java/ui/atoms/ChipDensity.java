/*
 * Two chip densities, Default and Compact, also held in a private EnumEntries list.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Chip 密度 */
public enum ChipDensity {
    Default, Compact;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
