package com.yandex.passport.api.exception

/**
 * An exception with a message. Basic functionality to publicate errors.
 *
 */
class GenericPassportException(message: String) : PassportException(message)
