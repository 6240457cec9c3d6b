/*
 * Open base exception that holds an error string, passed up as the message, and an optional public
 * description.
 */
package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

open class ErrorDetailsException(private val error: String, val description: String?) : PassportException(error) {
}
