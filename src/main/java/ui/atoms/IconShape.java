package ui.atoms;

import Ji.a_2;
import Ji.b_2;

/** Circle=圆形, Square=方形 */
public enum IconShape {
    Circle, Square;

    /**
     * Reordering constants changes ordinal() and the order of ENTRIES.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
