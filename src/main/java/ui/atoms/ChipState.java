package ui.atoms;

import Ji.a_2;
import Ji.b_2;

// chip 交互态
enum ChipState {
    Default, Pressed, Disabled;

    /**
     * ENTRIES is built once from values() and keeps the declaration order.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
