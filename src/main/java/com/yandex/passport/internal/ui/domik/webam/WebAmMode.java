/*
 * Lists four web auth modes, each carrying a lowercase string that toString returns; for example,
 * Doregish.toString() gives doregish.
 */
package com.yandex.passport.internal.ui.domik.webam;

import kotlin.enums.EnumEntriesKt;

public enum WebAmMode {
    Portal("portal"),
    Neophonish("neophonish"),
    Doregish("doregish"),
    Nothing("nothing");

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    WebAmMode(String str) {
        this.value = str;
    }

    public String toString() {
        return this.value;
    }
}
