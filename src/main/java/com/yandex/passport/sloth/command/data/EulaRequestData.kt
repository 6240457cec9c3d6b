package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The agreement keys the page asks texts for; null asks only for the client's own keys.
 */
@Serializable
data class EulaRequestData(
    val agreementKeys: Set<String>? = null,
)
