/*
 * Open subclass of PassportException that only passes a message string up to it.
 */
package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

open class PassportMessageException(message: String): PassportException(message) {
}
