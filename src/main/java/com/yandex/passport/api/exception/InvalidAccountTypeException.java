/*
 * Final PassportException subtype whose message never varies, so only its type sets it apart from
 * sibling exceptions.
 */
package com.yandex.passport.api.exception;

public final class InvalidAccountTypeException
        extends PassportException {
    public InvalidAccountTypeException() {
        super("invalid_account_type");
    }
}
