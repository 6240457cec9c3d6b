/*
 * Static helpers for int bit masks; asFlags passes its argument through unchanged.
 */
package com.yandex.passport.common.bitflag;

public abstract class BitFlags {

    public static final int bitOf(int value) {
        // For example, bitOf(3) is 8 and bitOf(31) is Integer.MIN_VALUE; Java uses only the low
        // five bits of the shift, so bitOf(32) is 1.
        return 1 << value;
    }

    public static int asFlags(int flags) {
        return flags;
    }
}
