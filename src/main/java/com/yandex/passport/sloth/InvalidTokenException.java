/*
 * Checked exception with a fixed message and no cause; callers must declare or catch it.
 */
package com.yandex.passport.sloth;

public final class InvalidTokenException extends Exception {
    public InvalidTokenException() {
        super("Invalid token");
    }
}
