package com.yandex.passport.api.exception

import com.yandex.passport.internal.entities.Uid

/**
 * This exception is thrown when trying to perform some action on an account
 * that either does not have a master token (stored in the application) or the token is null.
 */
class MasterTokenMissingException : PassportException {

    private val uidValue: Long
    private val environmentValue: Int

    constructor() : super(
        "This account does not have a master token right now, it is possible the account was signed out."
    ) {
        // Without a uid, both stored numbers stay zero.
        uidValue = 0
        environmentValue = 0
    }

    constructor(uid: Uid) : super(
        "Account $uid does not have a master token right now, it is possible the account was signed out."
    ) {
        // Keeps the raw uid and environment numbers rather than the Uid object.
        uidValue = uid.value
        environmentValue = uid.environment.value
    }

}
