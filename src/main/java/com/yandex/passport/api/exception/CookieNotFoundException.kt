package com.yandex.passport.api.exception

import com.yandex.passport.api.PassportUid

/**
 * This exception is thrown if the cookie for the given uid was not found.
 *
 */
class CookieNotFoundException(
    uid: PassportUid
) : PassportException("Cookie for uid ${uid.value} not found.")
