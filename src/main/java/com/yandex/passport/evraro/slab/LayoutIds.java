package com.yandex.passport.evraro.slab;

/**
 * layoutId is not final, so any code may reassign it.
 */
public abstract class LayoutIds {
    // Android resource id
    public static int layoutId = 2131428087;
}
