package calendar.event

import quanotor.QuanoTorSerializer
import kotlinx.serialization.Serializable

@Serializable
enum class CalendarEventVisibility {
    EVERYONE,
    ORGANIZATION,
    PARTICIPANTS;

    /**
     * Built on this enum's own serializer(), handed to QuanoTorSerializer.
     */
    object VisibilitySerializer: QuanoTorSerializer<CalendarEventVisibility>(serializer())
}
