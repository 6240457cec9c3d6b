/*
 * Final PassportException subtype; its fixed message does not say whether the service or the brand
 * was wrong.
 */
package com.yandex.passport.api.exception;

public final class WrongServiceOrBrandException
        extends PassportException {
    public WrongServiceOrBrandException() {
        super("Wrong value for Service or Brand");
    }
}
