/*
 * Extension helpers that answer questions about CalendarEvent values: which event to pick from a
 * collection, what the current user may do with an event, and how an event lies across calendar
 * days. The day checks turn instants into local dates in the TimeZone passed in, so the same event
 * can give different answers in different zones.
 */
package calendar.event

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds

// Picks the first draft event, or the first event when none is a draft.
fun Collection<CalendarEvent>.findMaxFlag(): CalendarEvent? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null

    var maxEvent = iterator.next()
    // A single event is returned without its isDraft flag being read.
    if (!iterator.hasNext()) return maxEvent

    var maxFlagValue = if (maxEvent.isDraft) 1 else 0
    do {
        val event = iterator.next()
        val flagValue = if (event.isDraft) 1 else 0
        // The strict comparison keeps the earliest draft. For example, [plain A, draft B, draft C]
        // returns B.
        if (maxFlagValue < flagValue) {
            maxEvent = event
            maxFlagValue = flagValue
        }
    } while (iterator.hasNext())

    return maxEvent
}

fun CalendarEvent.toEventId(): EventId = EventId.fromEvent(this)

/**
 * FullyEditable is returned when the event is LOCAL, when the edit action is true, or when
 * organizerLetToEditAnyMeeting is true. A null in either flag counts as not granted.
 */
val CalendarEvent.responseStatus: EventPermission
    get() = if (syncStatus != CalendarEvent.SyncStatus.LOCAL
        && actions.edit != true
        && organizerLetToEditAnyMeeting != true
    ) {
        // A null invite action counts as false and gives NonEditable.
        if (actions.invite == true) {
            EventPermission.CanInvite.INSTANCE
        } else {
            EventPermission.NonEditable.INSTANCE
        }
    } else {
        EventPermission.FullyEditable.INSTANCE
    }

val CalendarEvent.isMultiDay: Boolean
    get() = abs(
        startTs.toEpochMilliseconds() - endsTs.toEpochMilliseconds()
    ) >= 24 * 3600 * 1000

fun CalendarEvent.isEndingOnDate(date: Instant, timeZone: TimeZone): Boolean {
    val targetDay = date.toLocalDateTime(timeZone).date.toEpochDays()

    val startDay = startTs.toLocalDateTime(timeZone).date.toEpochDays()
    // An event that starts on the target day passes without its end being checked.
    if (startDay == targetDay) {
        return true
    }

    // One second is added before taking the date, so an end at 23:59:59 falls on the next local
    // day.
    val endDay = (endsTs + 1.0.seconds)
        .toLocalDateTime(timeZone)
        .date
        .toEpochDays()

    // Any target day up to and including endDay passes.
    return endDay >= targetDay
}

fun CalendarEvent.isAllDayOrLong(timeZone: TimeZone): Boolean =
    true == isAllDay || spansMultipleDays(timeZone)

fun endsOnLaterDay(endsTs: Instant, startTs: Instant, timeZone: TimeZone): Boolean = (endsTs + 1.seconds)
    .toLocalDateTime(timeZone).date > startTs.toLocalDateTime(timeZone).date

fun CalendarEvent.spansMultipleDays(timeZone: TimeZone): Boolean {
    if (true == isAllDay) {
        // inWholeDays truncates, so a 48-hour all-day event gives 2 and counts as multi-day, while
        // a 24-hour one gives 1 and does not.
        val durationInDays = (endsTs - startTs).inWholeDays
        return durationInDays > 1
    }
    // Timed events use the local-date comparison in endsOnLaterDay. An event from 22:00 to 01:00
    // therefore counts as spanning days.
    return endsOnLaterDay(endsTs, startTs, timeZone)
}

val CalendarEvent.hasRecurrence: Boolean
    get() = repetition != null || isRecurrence

val List<CalendarEvent.User>.channels: List<String>
    get() = this.map { it.email }

val List<CalendarEvent.User>.channelSet: Set<String>
    get() = channels.toSet()
