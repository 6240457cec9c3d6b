/*
 * Abstract Exception base carrying a message; InvalidTokenException extends it.
 */
package com.yandex.passport.common.exception

abstract class PassportException(message: String) : Exception(message)
