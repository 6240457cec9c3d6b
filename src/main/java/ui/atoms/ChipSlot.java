package ui.atoms;

import Ji.a_2;
import Ji.b_2;

// slot 标识
enum ChipSlot {
    StartIcon, Text, EndSlot, Background;

    /**
     * Adding or moving a slot shifts the ordinals of the later constants.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
