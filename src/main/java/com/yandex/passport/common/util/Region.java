package com.yandex.passport.common.util;

import Ji.a_2;
import Ji.b_2;

/**
 * Declaration order sets ordinal() and the order of values(), so reordering these constants
 * changes both.
 */
public enum Region {
    DEFAULT,
    FI,
    KZ;

    private static final a_2 ENTRIES = b_2.a(values());
}
