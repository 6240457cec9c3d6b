package ui.atoms;

import Ji.a_2;
import Ji.b_2;

/** 方向. */
public enum Orientation {
    Horizontal, Vertical;

    /**
     * ENTRIES is built from values() when the class loads.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
