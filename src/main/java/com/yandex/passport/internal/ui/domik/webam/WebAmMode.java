package com.yandex.passport.internal.ui.domik.webam;

import Ji.b_2;

/**
 * toString gives the lowercase value, not the constant name. For example, Portal gives "portal",
 * while name() gives "Portal".
 */
public enum WebAmMode {
    Portal("portal"),
    Neophonish("neophonish"),
    Doregish("doregish"),
    Nothing("nothing");

    private static final Ji.a_2 ENTRIES = b_2.a(values());

    private final String value;

    WebAmMode(String str) {
        this.value = str;
    }

    public String toString() {
        return this.value;
    }
}
