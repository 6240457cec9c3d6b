/*
 * Package-private enum with Default, Pressed and Disabled constants and a private EnumEntries
 * list.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// chip 交互态
enum ChipState {
    Default, Pressed, Disabled;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
