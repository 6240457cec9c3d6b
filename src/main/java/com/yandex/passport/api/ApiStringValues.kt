package com.yandex.passport.api

/**
 * A string value of the public API that travels in parcels as a plain string.
 */
data class ApiStringValues(val value: String)
