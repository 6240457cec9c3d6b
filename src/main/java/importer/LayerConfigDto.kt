/*
 * Serializable description of a layer's configuration, with notifications and visibility held as
 * API model types and busyness held as a raw string.
 */
package importer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import api.model.layers.LayerNotificationsDTO
import api.model.layers.LayerVisibility

/**
 * SerialName fixes the serialized class name, so it does not follow the Kotlin package.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.repository.import.LayerConfigDto")
internal data class LayerConfigDto(
    val reference: String,
    val name: String,
    val color: String,
    val notifications: List<LayerNotificationsDTO>,
    val defaultEventVisibility: LayerVisibility,
    val busynessStatus: String
)
