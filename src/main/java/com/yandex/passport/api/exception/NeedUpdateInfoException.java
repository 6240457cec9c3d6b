/*
 * Final PassportException subtype with a fixed message and no fields of its own, so instances
 * carry nothing beyond that text.
 */
package com.yandex.passport.api.exception;

public final class NeedUpdateInfoException
        extends PassportException {
    public NeedUpdateInfoException() {
        super("Need update info");
    }
}
