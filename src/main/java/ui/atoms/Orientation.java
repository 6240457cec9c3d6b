/*
 * Horizontal and Vertical constants, the same names Axis uses, with a private EnumEntries list.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** 方向. */
public enum Orientation {
    Horizontal, Vertical;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
