/*
 * Exception for an invalid token, with a default message.
 */
package com.yandex.passport.common.exception

class InvalidTokenException(message: String = "Invalid token") : PassportException(message)
