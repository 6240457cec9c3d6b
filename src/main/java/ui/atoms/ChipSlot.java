/*
 * Package-private enum of four chip slot identifiers, with a private EnumEntries list of them.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// slot 标识
enum ChipSlot {
    StartIcon, Text, EndSlot, Background;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
