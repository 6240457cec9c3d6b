/*
 * Request for counting events between the from and to strings; every other filter is optional.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, only from and to must be present; any missing optional key becomes null.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CountEventsRequestDTO")
data class CountEventsRequestDTO(
    val from: String,
    val to: String,
    val uid: Long? = null,
    val actorUid: Long? = null,
    val targetUid: Long? = null,
    val layerId: Long? = null,
    val layerToken: String? = null,
    val layerToggledOn: Boolean? = null,
    val opaqueOnly: Boolean? = null,
    val showDeclined: Boolean? = null,
    val hideAbsences: Boolean? = null,
    val tz: String? = null,
)
