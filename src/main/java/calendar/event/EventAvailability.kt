/*
 * Serializable set of the three availability states an event can carry.
 */
package calendar.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.model.CalendarEventAvailability")
enum class EventAvailability {
    AVAILABLE,

    MAYBE,

    BUSY
}
