/*
 * Holds one calendar event as an immutable data class and derives a few values from its fields:
 * the decision flags and startMillis when the object is built, the conference and name values
 * lazily on first read. Enum fields arrive wrapped in QuanoTor, and the nested WrapperSerializer
 * objects let kotlinx.serialization handle those wrappers through each enum's own serializer.
 * Repetition stores weekdays as one comma-separated string of three-letter codes and converts
 * DayOfWeek values to and from it through its companion helpers. SyncStatus groups its states into
 * companion sets for status checks.
 */
package calendar.event

import api.query.PassportAccount
import app.calendar6.CalendarMeetingRoomInfo
import app.participants.GuestsState
import app.search2.SearchItem
import app.search2.SearchMatcher
import app.translation.translateOrKey
import quanotor.QuanoTor
import quanotor.QuanoTorSerializer
import kotlinx.serialization.Serializable
import app.eventtime.EventUiState
import java.time.DayOfWeek
import kotlinx.datetime.Instant

data class CalendarEvent(
    val id: Long,
    val isDraft: Boolean,
    val externalId: String?,
    val type: QuanoTor<EventType>?,
    val sequence: Int,
    val name: String?,
    val description: String?,
    val location: String?,
    val descriptionHTML: String?,
    val locationHTML: String?,
    val timezone: String?,
    val startTs: Instant,
    val endsTs: Instant,
    val instanceStartTs: Instant,
    val recurrenceId: Instant?,
    val organizer: User?,
    val creator: User?,
    val notifications: List<CalendarEventNotification>?,
    val attendees: List<User>,
    val optionalAttendees: List<User>,
    val resources: List<CalendarMeetingRoomInfo>,
    val participantsCanInvite: Boolean?,
    val participantsCanEdit: Boolean?,
    val repetition: Repetition?,
    val decision: QuanoTor<Decision>?,
    val availability: QuanoTor<EventAvailability>?,
    val layerId: Long?,
    val organizerLetToEditAnyMeeting: Boolean?,
    val actions: Actions,
    val conferenceUrl: String?,
    val syncStatus: SyncStatus,
    val applyToFuture: Boolean?,
    val isAllDay: Boolean?,
    val isRecurrence: Boolean,
    val visibility: QuanoTor<CalendarEventVisibility>?,
    val conferenceSettings: ConferenceSettings,
    val eventData: String?,
    val moderators: List<User>,
    val attachments: List<Attachment>,
    val totalAttendeesCount: Long?,
    val totalOptionalAttendeesCount: Long?,
    val marks: Marks?,
    val isDone: Boolean
) {

    /**
     * True for YES or YES_ONLINE. A null decision or an unknown wrapped value gives false, and so
     * does MAYBE, which isMaybe reports separately.
     */
    val isAttending: Boolean = decision?.value == Decision.YES || decision?.value == Decision.YES_ONLINE

    val isMaybe: Boolean = decision?.value == Decision.MAYBE

    // -1 when the event does not repeat
    val startMillis: Long = if (repetition != null) instanceStartTs.toEpochMilliseconds() else -1

    // An explicit flag wins; otherwise the veltevan link, or failing that the conference URL, must be non-empty
    val hasConference: Boolean by lazy {
        // An explicit false from hasVeltevanLink makes this false even when a link or URL is
        // present.
        conferenceSettings.hasVeltevanLink ?: !(conferenceSettings.veltevanLink ?: conferenceUrl).isNullOrEmpty()
    }

    /**
     * Takes the first non-null of the veltevan link, a link found in the description, and
     * conferenceUrl. Only null falls through, so an empty veltevanLink is returned as is, while
     * hasConference treats an empty link as absent.
     */
    val conferenceLink: String? by lazy {
        conferenceSettings.veltevanLink ?: EventUiState.factory.findConferenceLink(description) ?: conferenceUrl
    }

    /**
     * A null name becomes an empty string before translateOrKey runs.
     */
    val trimmedName: String by lazy {
        name.orEmpty().translateOrKey()
    }

    /**
     * Each apiName spells the constant's own name.
     */
    enum class AccessLevel(val apiName: String) {
        PUBLIC("PUBLIC"),
        ORGANIZATION("ORGANIZATION"),
        ADMINS("ADMINS")
    }

    /**
     * Every permission is nullable, so callers must tell null apart from an explicit false.
     */
    data class Actions(
        val accept: Boolean?,
        val reject: Boolean?,
        val delete: Boolean?,
        val attach: Boolean?,
        val detach: Boolean?,
        val edit: Boolean?,
        val invite: Boolean?,
        val move: Boolean?,
        val changeOrganizer: Boolean?
    )

    data class ConferenceSettings(
        val locationUri: String?,
        val hasVeltevanLink: Boolean?,
        val generatesVeltevan: Boolean?,
        val accessLevel: QuanoTor<AccessLevel>?,
        val veltevanLink: String?,
        val isBroadcast: Boolean?
    )

    /**
     * Here apiName uses lowercase hyphenated forms, so YES_ONLINE maps to "yes-online" and not to
     * its constant name.
     */
    @Serializable
    enum class Decision(val apiName: String) {
        YES("yes"),
        YES_ONLINE("yes-online"),
        NO("no"),
        MAYBE("maybe"),
        UNDECIDED("undecided");

        // Serializes the wrapped decision through the enum's own serializer
        object WrapperSerializer : QuanoTorSerializer<Decision>(Decision.serializer())
    }

    @Serializable
    data class Mark(val id: Long?)

    @Serializable
    data class Marks(
        val default: Mark?,
        val instances: Map<Instant, Mark>?
    ) {
        companion object {
            fun ofDefault(id: Long?) = Marks(Mark(id), null)

            /**
             * Pairs a default mark carrying id with an entry for instanceStartTs whose mark has a
             * null id.
             */
            fun ofDefaultAndInstance(id: Long?, instanceStartTs: Instant) =
                Marks(Mark(id), mapOf(instanceStartTs to Mark(null)))

            /**
             * Sets no default mark, only a single entry for the given instance start.
             */
            fun ofInstance(instanceStartTs: Instant, id: Long?) =
                Marks(null, mapOf(instanceStartTs to Mark(id)))
        }
    }

    /**
     * The primary constructor takes the type already wrapped and the days as a raw string, so
     * deserialized data is stored without any parsing.
     */
    @Serializable
    data class Repetition(
        @Serializable(with = RepetitionType.WrapperSerializer::class)
        val type: QuanoTor<RepetitionType>?,
        val each: Long?,
        val dueDate: Instant?,
        val days: String?
    ) {

        /**
         * Wraps the type in QuanoTor.Value together with its enum name. A null or empty collection
         * stores null days. For example, setOf(MONDAY, FRIDAY) becomes "mon,fri", in the
         * collection's iteration order.
         */
        constructor(
            type: RepetitionType?,
            each: Long? = null,
            dueDate: Instant? = null,
            days: Collection<DayOfWeek>? = null
        ) : this(
            type = type?.let { QuanoTor.Value(it, it.name) },
            each = each,
            dueDate = dueDate,
            days = days
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString(separator = ",", transform = ::formatDay)
        )

        /**
         * Parsed again on every read. Each comma-separated token is trimmed and lowercased, and
         * tokens that match no day are dropped, so "Mon, xyz,fri" gives [MONDAY, FRIDAY].
         */
        val daysOfWeek: List<DayOfWeek>?
            get() = days?.let { it.split(",").mapNotNull(::findDay) }

        /**
         * Two or more parsed days keep the rule unchanged. A WEEKLY rule with zero or one day
         * (null days included) is rebuilt with only today, keeping each and dueDate, so WEEKLY
         * "tue" with today WEDNESDAY becomes "wed". Any other type is returned unchanged.
         */
        fun withTodayIfSingleDay(today: DayOfWeek): Repetition =
            when {
                (daysOfWeek?.size ?: 0) > 1 -> this
                type?.value == RepetitionType.WEEKLY -> Repetition(
                    type?.value,
                    each,
                    dueDate,
                    setOf(today)
                )

                else -> this
            }

        companion object {
            /**
             * These codes are the exact tokens that findDay matches against, so any change here
             * must keep both sides in step.
             */
            private fun formatDay(week: DayOfWeek): String = when (week) {
                DayOfWeek.MONDAY -> "mon"
                DayOfWeek.TUESDAY -> "tue"
                DayOfWeek.WEDNESDAY -> "wed"
                DayOfWeek.THURSDAY -> "thu"
                DayOfWeek.FRIDAY -> "fri"
                DayOfWeek.SATURDAY -> "sat"
                DayOfWeek.SUNDAY -> "sun"
                else -> ""
            }

            /**
             * Searches all seven days for a matching code and returns null when none matches.
             */
            private fun findDay(str: String): DayOfWeek? {
                val day = str.trim().lowercase()
                return DayOfWeek.entries.find {
                    formatDay(it) == day
                }
            }
        }
    }

    @Serializable
    enum class RepetitionType(val apiName: String) {
        DAILY("daily"),
        WEEKLY("weekly"),
        MONTHLY_NUMBER("monthly-number"),
        MONTHLY_DAY_WEEKNO("monthly-day-weekno"),
        YEARLY("yearly");

        // Serializes the wrapped repetition type through the enum's own serializer
        object WrapperSerializer : QuanoTorSerializer<RepetitionType>(RepetitionType.serializer())
    }

    enum class SyncStatus {
        LOCAL,
        REMOTE,
        UPDATE,
        SYNC_FAIL,
        REPLACED_BY_DRAFT,
        DELETED,
        DETACHED;

        /**
         * LOCAL appears in localOnly, needsSync and pendingStates. REPLACED_BY_DRAFT is pending
         * but is not in needsSync. DELETED and DETACHED belong to no set.
         */
        companion object {
            val localOnly = setOf(LOCAL)
            val needsSync = setOf(LOCAL, REMOTE, UPDATE, SYNC_FAIL)
            val pendingStates = setOf(LOCAL, UPDATE, SYNC_FAIL, REPLACED_BY_DRAFT)
            val failedOnly = setOf(SYNC_FAIL)
        }
    }

    /**
     * Only email is required. The uid and email properties implement SearchItem, which lets
     * SearchMatcher compare users.
     */
    @Serializable
    data class User(
        override val uid: Long? = null,
        val name: String? = null,
        override val email: String,
        @Serializable(with = Decision.WrapperSerializer::class)
        val decision: QuanoTor<Decision>? = null,
        val tz: String? = null
    ) : SearchItem {

        /**
         * Passes the account's uid and email to SearchMatcher.matchesQuery. A null account passes
         * null for both.
         */
        fun isSameUser(user: PassportAccount?): Boolean = SearchMatcher.matchesQuery(this, user?.uid, user?.email)

        /**
         * Same check for a guest, passing the guest's eMail as the email.
         */
        fun isSameUser(user: GuestsState.User?): Boolean = SearchMatcher.matchesQuery(this, user?.uid, user?.eMail)
    }

    enum class AttendeeRole {
        REQUIRED,
        OPTIONAL,
        ORGANIZER,
        MODERATOR,
        CREATOR
    }
}
