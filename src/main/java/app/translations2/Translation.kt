/*
 * Serializable translation entry; is_plural reads as false when absent from input.
 */
package app.translations2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Translation(
    val translations: Map<String, List<String?>>,
    @SerialName("is_plural") val isPlural: Boolean = false
)
