package com.yandex.passport.data.models

import uj.Serializable

/**
 * Marked with uj.Serializable; its only field is the status string.
 */
@Serializable
data class StatusResult(val status: String)
