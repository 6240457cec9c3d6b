/*
 * Final PassportException subtype with only a no-argument constructor, so the message is always
 * the same sentence.
 */
package com.yandex.passport.api.exception;

public final class InvalidCodeException
        extends PassportException {
    public InvalidCodeException() {
        super("The specified code is invalid.");
    }
}
