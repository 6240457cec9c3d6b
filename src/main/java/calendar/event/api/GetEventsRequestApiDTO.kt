/*
 * Serializable request for events, narrowed optionally by from/to bounds, a uid, external ids and
 * a time zone.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields are private, so values can only be set through the constructor.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.GetEventsRequestApiDTO")
data class GetEventsRequestApiDTO(
    private val from: String? = null,
    private val to: String? = null,
    private val uid: String? = null,
    private val externalId: List<String>? = null,
    private val tz: String? = null
)
