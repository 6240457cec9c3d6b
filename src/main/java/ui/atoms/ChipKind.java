package ui.atoms;

import Ji.a_2;
import Ji.b_2;

public enum ChipKind {
    Brand, User;

    /**
     * Reordering Brand and User swaps their ordinals and their order in ENTRIES.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
