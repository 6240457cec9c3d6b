package com.yandex.passport.api.exception

/**
 * Exception signaling the type of errors
 *
 */
class ErrorTypeException(
    private val type: LimitType
) : PassportException(type.name)
