/*
 * Enumerates four flavors, each paired with a lowercase string that toString returns instead of
 * the constant name.
 */
package com.yandex.passport.sloth.data;

public enum Flavor {
    Portal("portal"),
    Neophonish("neophonish"),
    Doregish("doregish"),
    Nothing("nothing");

    private final String value;

    Flavor(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
