package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid

/**
 * This exception is thrown when trying to perform some action on an account that was not found.
 */
class AccountNotFoundException : PassportException {
    constructor(
        uid: PassportUid
    ) : super("There is no account with uid $uid")

    /**
     * For lookups by some other field; both strings go into the message.
     */
    constructor(searchParamName: String, searchParamValue: String) :
        super("There is no account with $searchParamName = $searchParamValue")
}
