/*
 * Final PassportException subtype whose message is always the same lowercase underscore string,
 * whoever creates it.
 */
package com.yandex.passport.api.exception;

public final class InvalidTokenException
        extends PassportException {
    public InvalidTokenException() {
        super("invalid_token");
    }
}
