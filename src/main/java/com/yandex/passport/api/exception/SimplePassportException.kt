package com.yandex.passport.api.exception

/**
 * An exception with a message. Basic functionality to publicate errors.
 *
 */
class SimplePassportException(message: String) : PassportException(message)
