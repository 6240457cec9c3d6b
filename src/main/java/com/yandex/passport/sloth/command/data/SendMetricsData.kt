/*
 * Pairs a metrics identifier with string-to-string parameters, read from the JSON key parameters
 * into params.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SendMetricsData(
    val identifier: String,
    @SerialName("parameters") val params: Map<String, String>,
)
