/*
 * Defines three layer kinds under a fixed serial name.
 */
package app.calendar.layer

import quanotor.QuanoTorSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.model.layers.CalendarLayerType")
enum class CalendarLayerType {
    USER, FEED, HOLIDAY;

    /**
     * Wraps the generated enum serializer for QuanoTor values; CalendarLayer's type field uses it.
     */
    object WrapperSerializer : QuanoTorSerializer<CalendarLayerType>(CalendarLayerType.serializer())
}
