package com.yandex.passport.internal.entities;

/**
 * LOOKUP is built from values(), so it follows the order the constants are declared in.
 */
public enum AccountType {
    PORTAL,
    LITE,
    SOCIAL,
    PDD,
    PHONISH,
    MAILISH,
    MUSIC_PHONISH,
    CHILDISH;

    private static final kotlin.enums.EnumEntries<AccountType> LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
