package com.yandex.passport.legacy;

/**
 * Null checks for values the code has already made sure of.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
