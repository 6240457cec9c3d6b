/*
 * Two corner shapes, Rectangle and Superellipse; ChipShapeDrawer.draw takes one of them as its
 * first argument.
 */
package ui.atoms;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Rectangle=矩形, Superellipse=Squircle超椭圆 */
public enum CornerShape {
    Rectangle, Superellipse;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
