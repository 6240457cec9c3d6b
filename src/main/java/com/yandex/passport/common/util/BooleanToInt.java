package com.yandex.passport.common.util;

import Bi.r_2;

public abstract class BooleanToInt {
    /**
     * Maps true to 1 and false to 0.
     */
    public static final int toInt(boolean value) {
        if (value) {
            return 1;
        }
        if (value) {
            throw new r_2();
        }
        return 0;
    }
}
