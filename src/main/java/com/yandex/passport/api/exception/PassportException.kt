/*
 * Abstract base for the API exceptions; each constructor passes its message and cause straight to
 * Exception.
 */
package com.yandex.passport.api.exception

/**
 * Base class for Passport API exceptions.
 */
abstract class PassportException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
