package ui.atoms;

import Ji.a_2;
import Ji.b_2;

/** Rectangle=矩形, Superellipse=Squircle超椭圆 */
public enum CornerShape {
    Rectangle, Superellipse;

    /**
     * Reordering constants changes ordinal() and the order of ENTRIES.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
