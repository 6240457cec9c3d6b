package com.yandex.passport.api.exception

/**
 * Exception for forwarding your own message and/or exception.
 *
 */
open class PassportWrapperException : PassportException {

    /**
     * Open, unlike most siblings, so callers may subclass it.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
