/*
 * Final PassportException subtype with one constructor and a fixed message; being final, it cannot
 * be subclassed.
 */
package com.yandex.passport.api.exception;

public final class InvalidCookieException
        extends PassportException {
    public InvalidCookieException() {
        super("The specified cookie is invalid.");
    }
}
