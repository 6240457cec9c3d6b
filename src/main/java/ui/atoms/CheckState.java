package ui.atoms;

import Ji.a_2;
import Ji.b_2;

/** 控件的三态勾选. */
public enum CheckState {
    /** 已勾选. */
    Selected,
    /** 部分勾选. */
    Indeterminate,
    /** 未勾选. */
    Unselected;

    /**
     * The order Selected, Indeterminate, Unselected also fixes the ordinals.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
