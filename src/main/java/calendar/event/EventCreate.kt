/*
 * Carries the fields needed to create a calendar event: the identity, type and start and end
 * instants are required, and most other fields default to null to mean not given. The companion
 * generates a fresh EventId for a new event and hands out one shared default set of actions.
 * Equality, hashing and the text form are written by hand over all thirty fields in one fixed
 * order, so a field added to the constructor has to be added to all three.
 */
package calendar.event

/**
 * Among the nullable fields only attachments has no default, so every caller must pass it, even as
 * null; isDone is the one non-null field with a default and starts as false.
 */
class EventCreate(
    val id: EventId,
    val type: EventType,
    val startTs: kotlinx.datetime.Instant,
    val endTs: kotlinx.datetime.Instant,
    val name: String? = null,
    val location: String? = null,
    val description: String? = null,
    val isAllDay: Boolean? = null,
    val timezone: String? = null,
    val availability: EventAvailability? = null,
    val decision: CalendarEvent.Decision? = null,
    val layerId: Long? = null,
    val notifications: List<CalendarEventNotification>? = null,
    val attendees: List<CalendarEvent.User>? = null,
    val optionalAttendees: List<CalendarEvent.User>? = null,
    val organizerEmail: String? = null,
    val repetition: CalendarEvent.Repetition? = null,
    val participantsCanInvite: Boolean? = null,
    val participantsCanEdit: Boolean? = null,
    val visibility: CalendarEventVisibility? = null,
    val conferenceUrl: String? = null,
    val locationUri: String? = null,
    val generatesVeltevan: Boolean? = null,
    val isVeltevanBroadcast: Boolean? = null,
    val accessLevel: CalendarEvent.AccessLevel? = null,
    val eventData: String? = null,
    val moderators: List<CalendarEvent.User>? = null,
    val attachments: List<Attachment>?,
    val marks: CalendarEvent.Marks? = null,
    val isDone: Boolean = false
) {

    companion object Defaults {
        /**
         * Built once and shared; its nine flags are passed by position, so what each one sets
         * follows the parameter order of CalendarEvent.Actions.
         */
        private val defaults = CalendarEvent.Actions(
            false, false, true,
            false, false, true, true,
            true, false
        )

        fun createId(): EventId {
            // The upper bound of nextLong is exclusive, so the id lies from 0 to Int.MAX_VALUE
            // minus one and always fits in an Int.
            val id = kotlin.random.Random.nextLong(0, Int.MAX_VALUE.toLong())
            // The random numeric id is also the prefix of the external id
            val externalId = "$id-${kotlinx.datetime.Clock.System.now().toEpochMilliseconds()}-calendar.example"
            // The id is created plain, with no instance start; for example id 42 made at epoch
            // millisecond 1000 gets an external id beginning with 42-1000-.
            return EventId.createPlain(id, externalId)
        }

        fun getDefaults(): CalendarEvent.Actions {
            // Returns the same instance on every call rather than a fresh copy.
            return defaults
        }
    }

    /**
     * Compares field by field with ==, so list fields match only when both are null or hold equal
     * elements in the same order, and EventIds of different subclasses never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventCreate) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (startTs != other.startTs) return false
        if (endTs != other.endTs) return false
        if (name != other.name) return false
        if (location != other.location) return false
        if (description != other.description) return false
        if (isAllDay != other.isAllDay) return false
        if (timezone != other.timezone) return false
        if (availability != other.availability) return false
        if (decision != other.decision) return false
        if (layerId != other.layerId) return false
        if (notifications != other.notifications) return false
        if (attendees != other.attendees) return false
        if (optionalAttendees != other.optionalAttendees) return false
        if (organizerEmail != other.organizerEmail) return false
        if (repetition != other.repetition) return false
        if (participantsCanInvite != other.participantsCanInvite) return false
        if (participantsCanEdit != other.participantsCanEdit) return false
        if (visibility != other.visibility) return false
        if (conferenceUrl != other.conferenceUrl) return false
        if (locationUri != other.locationUri) return false
        if (generatesVeltevan != other.generatesVeltevan) return false
        if (isVeltevanBroadcast != other.isVeltevanBroadcast) return false
        if (accessLevel != other.accessLevel) return false
        if (eventData != other.eventData) return false
        if (moderators != other.moderators) return false
        if (attachments != other.attachments) return false
        if (marks != other.marks) return false
        if (isDone != other.isDone) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme over the same fields in the same order as equals, with 0 for a
     * null field, so equal objects hash alike; the products wrap around on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + startTs.hashCode()
        result = 31 * result + endTs.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (isAllDay?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (decision?.hashCode() ?: 0)
        result = 31 * result + (layerId?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        result = 31 * result + (attendees?.hashCode() ?: 0)
        result = 31 * result + (optionalAttendees?.hashCode() ?: 0)
        result = 31 * result + (organizerEmail?.hashCode() ?: 0)
        result = 31 * result + (repetition?.hashCode() ?: 0)
        result = 31 * result + (participantsCanInvite?.hashCode() ?: 0)
        result = 31 * result + (participantsCanEdit?.hashCode() ?: 0)
        result = 31 * result + (visibility?.hashCode() ?: 0)
        result = 31 * result + (conferenceUrl?.hashCode() ?: 0)
        result = 31 * result + (locationUri?.hashCode() ?: 0)
        result = 31 * result + (generatesVeltevan?.hashCode() ?: 0)
        result = 31 * result + (isVeltevanBroadcast?.hashCode() ?: 0)
        result = 31 * result + (accessLevel?.hashCode() ?: 0)
        result = 31 * result + (eventData?.hashCode() ?: 0)
        result = 31 * result + (moderators?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (marks?.hashCode() ?: 0)
        // isDone is non-null, so it is hashed directly without the null fallback.
        result = 31 * result + isDone.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels the text CalendarEventCreate and prints nested values through their own toString,
        // so a null field shows as null.
        return "CalendarEventCreate(id=$id, type=$type, startTs=$startTs, endTs=$endTs, name=$name, location=$location, description=$description," +
                " isAllDay=$isAllDay, timezone=$timezone, availability=$availability, decision=$decision, layerId=$layerId, notifications=$notifications," +
                " attendees=$attendees, optionalAttendees=$optionalAttendees, organizerEmail=$organizerEmail, repetition=$repetition," +
                " participantsCanInvite=$participantsCanInvite, participantsCanEdit=$participantsCanEdit, visibility=$visibility, conferenceUrl=$conferenceUrl," +
                " locationUri=$locationUri, generatesVeltevan=$generatesVeltevan, isVeltevanBroadcast=$isVeltevanBroadcast, accessLevel=$accessLevel," +
                " eventData=$eventData, moderators=$moderators, attachments=$attachments, marks=$marks, isDone=$isDone)"
    }
}
