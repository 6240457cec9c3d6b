package com.yandex.passport.api.exception

/**
 * Thrown when encountering and error, the message has details of an error.
 *
 */
class ErrorMessageException(message: String) : PassportException(message) {
    /**
     * Empty companion, so extension functions can be declared on it.
     */
    companion object
}
