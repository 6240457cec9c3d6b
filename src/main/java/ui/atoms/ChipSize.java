package ui.atoms;

import Ji.a_2;
import Ji.b_2;

/** Sm=小号, Md=中号 */
public enum ChipSize {
    Sm, Md;

    /**
     * ENTRIES is built from values(), so it follows declaration order.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
