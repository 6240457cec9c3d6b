package com.yandex.passport.data.models

import kotlinx.serialization.Serializable

/**
 * Serializable; its only field is the status string.
 */
@Serializable
data class StatusResult(val status: String)
