/*
 * Lists five attendee decision states, each with the wire string that toString returns and that
 * the serializer reads and writes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package calendar.event.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@Serializable(with = UserDecisionStatus.WireSerializer::class)
enum class UserDecisionStatus(private val value: String) {
    yes("yes"),
    maybe("maybe"),
    undecided("undecided"),
    /**
     * The only entry whose wire string differs from its name: it is written and read as
     * yes-online.
     */
    yesMinusOnline("yes-online"),
    no("no");

    override fun toString(): String = value

    companion object {
        internal val lazySerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Names match values() by position, so reordering the entries needs the same change in
            // this array.
            createAnnotatedEnumSerializer("com.yandex.calendar.calendarShared.api.model.event.UserDecisionStatusDTO",
                values(), arrayOf("yes", "maybe", "undecided", "yes-online", "no"),
                    arrayOfNulls<Array<Annotation>>(5), null)
        }

    }

    // Writes and reads the wire values above.
    object WireSerializer : KSerializer<UserDecisionStatus> by lazySerializer.value
}
