package com.yandex.passport.api.exception

/**
 * Exception is thrown when the user has not authorized the application yet.
 *
 */
class AuthorizationPendingException : PassportException("authorization_pending") {
    /**
     * Empty companion, so extension functions can be declared on it.
     */
    companion object
}
