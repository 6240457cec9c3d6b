/*
 * Holds the serializable reply to a settings update, whose only field, status, is optional and
 * defaults to null.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.userSettings.api.model.settings.UpdateSettingsResponseDTO")
data class UpdateSettingsResponseDTO(
    val status: String? = null,
)
