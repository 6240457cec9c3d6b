package com.yandex.passport.api

/**
 * Answer to an additional action asked of the user during login.
 */
data class AdditionalActionResponse(val value: String)
