package com.yandex.passport.api

/**
 * A string value carried in a login result, such as the response to an additional action.
 */
data class StringValues(val value: String)
