/*
 * Final PassportException subtype whose only constructor passes one fixed message, so every
 * instance reads the same.
 */
package com.yandex.passport.api.exception;

public final class AccountSyncLimitExceededException
        extends PassportException {
    public AccountSyncLimitExceededException() {
        super("Account sync limit exceeded. Please try later.");
    }
}
