/*
 * Lists three availability states and maps each to its wire string for kotlinx.serialization, and
 * toString returns that same string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package calendar.event.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@Serializable(with = UserAvailableStatus.WireSerializer::class)
enum class UserAvailableStatus(private val value: String) {
    available("available"),
    maybe("maybe"),
    busy("busy");

    override fun toString(): String = value

    companion object {
        /**
         * PUBLICATION lets concurrent first calls each build a serializer, but only one is kept.
         * The names pair with values() by position.
         */
        internal val lazySerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
            createAnnotatedEnumSerializer("com.yandex.calendar.calendarShared.api.model.event.UserAvailableStatusDTO",
                values(), arrayOf("available", "maybe", "busy"), arrayOfNulls<Array<Annotation>>(3), null)
        }

    }

    // Writes and reads the wire values above.
    object WireSerializer : KSerializer<UserAvailableStatus> by lazySerializer.value
}
