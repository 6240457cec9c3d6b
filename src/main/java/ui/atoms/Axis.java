package ui.atoms;

import Ji.a_2;
import Ji.b_2;

/** 轴方向. */
public enum Axis {
    Horizontal, Vertical;

    /**
     * Reordering constants changes ordinal() and the order of ENTRIES.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
