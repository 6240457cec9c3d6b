/*
 * Holds one reminder for a calendar event: the channel it goes out on and its offset from the
 * event. The channel is wrapped in QuanoTor and encoded by TypeSerializer, which passes the enum's
 * own serializer to QuanoTorSerializer.
 */
package calendar.event

import quanotor.QuanoTor
import quanotor.QuanoTorSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.model.CalendarEventNotification")
data class CalendarEventNotification(
    @Serializable(with = Type.TypeSerializer::class)
    val channel: QuanoTor<Type>,
    val offset: CalendarEventNotificationOffset,
) {
    @Serializable
    @SerialName("com.yandex.calendar.calendarShared.model.CalendarEventNotification.Type")
    enum class Type(val type: String) {
        EMAIL("email"),

        YTEAM("yandex-team-mobile"),

        MOBILE("mobile"),

        DISPLAY("display"),

        YAMB("yamb"),

        WEBPUSH("webpush"),
        ;

        /**
         * Gives the wire string, so WEBPUSH prints as "webpush" rather than its constant name.
         */
        override fun toString(): String = type

        object TypeSerializer : QuanoTorSerializer<Type>(Type.serializer())
    }
}
