/*
 * Holds layoutId, a mutable static int that any code may reassign.
 */
package com.yandex.passport.sloth.ui;

public abstract class SlothUiConstants {
    public static int layoutId = 2131233178;
}
