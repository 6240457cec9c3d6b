/*
 * Converts a boolean to an int, giving 1 for true and 0 for false.
 */
package com.yandex.passport.common.util;

import kotlin.NoWhenBranchMatchedException;

public abstract class BooleanToInt {
    public static final int toInt(boolean value) {
        if (value) {
            return 1;
        }
        if (value) {
            throw new NoWhenBranchMatchedException();
        }
        return 0;
    }
}
