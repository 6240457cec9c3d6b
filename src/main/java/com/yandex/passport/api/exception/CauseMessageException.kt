/*
 * Wraps a cause string as the message of a PassportException.
 */
package com.yandex.passport.api.exception

class CauseMessageException(cause: String) : PassportException(cause)
