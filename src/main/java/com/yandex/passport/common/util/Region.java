/*
 * Lists three region values; ENTRIES holds them as an EnumEntries list in declaration order.
 */
package com.yandex.passport.common.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Region {
    DEFAULT,
    FI,
    KZ;

    private static final EnumEntries<Region> ENTRIES = EnumEntriesKt.enumEntries(values());
}
