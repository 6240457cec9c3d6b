/*
 * Four item positions, Simple plus first, mid and last in a group; entries keeps declaration
 * order.
 */
package com.yandex.passport.internal.ui.bouncer.model;

public enum ItemPosition {
    Simple,
    FirstInGroup,
    MidInGroup,
    LastInGroup;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
