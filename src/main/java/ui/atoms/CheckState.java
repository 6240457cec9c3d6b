/*
 * Three constants in a fixed order; the private ENTRIES field wraps values() as a Kotlin
 * EnumEntries list in that declaration order.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** 控件的三态勾选. */
public enum CheckState {
    /** 已勾选. */
    Selected,
    /** 部分勾选. */
    Indeterminate,
    /** 未勾选. */
    Unselected;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
