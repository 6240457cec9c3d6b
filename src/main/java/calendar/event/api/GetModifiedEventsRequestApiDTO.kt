/*
 * Serializable request for events modified since a Long value, optionally narrowed by from/to
 * bounds, a uid, time zone and layer ids.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be left out.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.GetModifiedEventsRequestApiDTO")
data class GetModifiedEventsRequestApiDTO(
    private val since: Long? = null,
    private val from: String? = null,
    private val to: String? = null,
    private val uid: String? = null,
    private val tz: String? = null,
    private val layerId: List<String>? = null
)
