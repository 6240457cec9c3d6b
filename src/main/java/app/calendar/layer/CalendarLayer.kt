package app.calendar.layer

import busy.BusyPolicy as BusynessStatus
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventVisibility as EventVisibility
import quanotor.QuanoTor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized type name stable if this class is renamed or moved.
 * The type and eventVisibility fields go through QuanoTor serializers rather than the plain
 * enum serializers.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.model.layers.CalendarLayer")
data class CalendarLayer(
    val id: Long,
    val name: String,
    val color: String,
    @Serializable(with = CalendarLayerType.WrapperSerializer::class)
    val type: QuanoTor<CalendarLayerType>?,
    val remindUndecided: Boolean?,
    val isDefault: Boolean?,
    val isToggledOn: Boolean?,
    val isOwner: Boolean?,
    val notifications: List<CalendarEventNotification>?,
    @Serializable(with = EventVisibility.VisibilitySerializer::class)
    val eventVisibility: QuanoTor<EventVisibility>?,
    val defaultEventsDurationMinutes: Long?,
    val canAddEvent: Boolean?,
    val affectsAvailability: Boolean?,
    val busynessStatus: BusynessStatus?
)
