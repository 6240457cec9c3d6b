/*
 * Two icon shapes, Circle and Square, also kept in a private EnumEntries list.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Circle=圆形, Square=方形 */
public enum IconShape {
    Circle, Square;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
