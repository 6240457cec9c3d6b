/*
 * Declares the Horizontal and Vertical constants and keeps both in a private EnumEntries list.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** 轴方向. */
public enum Axis {
    Horizontal, Vertical;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
