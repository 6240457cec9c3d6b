/*
 * Enumerates five check states; entries holds them as Kotlin EnumEntries in declaration order.
 */
package com.yandex.passport.internal.ui.bouncer.model;

public enum CheckStatus {
    UNKNOWN,
    REQUIRED,
    PASSED,
    DENIED,
    NOT_NEEDED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
