/*
 * Lists the four push brands and keeps their constants as Kotlin EnumEntries.
 */
package com.yandex.passport.internal.push;

public enum PushBrand {
    DEFAULT,
    ID,
    GREEN_ID,
    GREEN_LOCK;

    private static final kotlin.enums.EnumEntries lookup = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
