/*
 * Two sizing modes, Hug and Fixed, with a private EnumEntries list in declaration order.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Hug=自适应内容, Fixed=固定尺寸 */
public enum SizeMode {
    Hug, Fixed;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
