package com.yandex.passport.common.bitflag;

/**Interface for bit flags**/
public interface BitFlag {
    /**
     * Each flag maps to the int its value bits are taken from.
     */
    int getValue();
}
