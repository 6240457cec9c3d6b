package ui.atoms;

import Ji.a_2;
import Ji.b_2;

/** Primary=主要, Secondary=次要 */
public enum ChipVariant {
    Primary, Secondary;

    /**
     * ENTRIES is built from values() and keeps the declaration order.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
