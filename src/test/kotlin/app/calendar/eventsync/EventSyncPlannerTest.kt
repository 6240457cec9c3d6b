package app.calendar.eventsync

import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.CalendarEventSignature
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The plan a foreground events sync applies to the database: what the server's answer saves and
 * which stored rows it deletes, with rows that hold local changes left alone.
 */
class EventSyncPlannerTest {

    private fun event(id: Long, externalId: String? = "ext-$id", recurrenceId: Instant? = null) = CalendarEvent(
        id = id, isDraft = false, externalId = externalId, type = null, sequence = 0, name = null,
        description = null, location = null, descriptionHTML = null, locationHTML = null, timezone = "UTC",
        startTs = Instant.fromEpochMilliseconds(1_000), endsTs = Instant.fromEpochMilliseconds(2_000),
        instanceStartTs = Instant.fromEpochMilliseconds(1_000), recurrenceId = recurrenceId,
        organizer = null, creator = null, notifications = null, attendees = emptyList(),
        optionalAttendees = emptyList(), resources = emptyList(), participantsCanInvite = null,
        participantsCanEdit = null, repetition = null, decision = null, availability = null, layerId = 1,
        organizerLetToEditAnyMeeting = null,
        actions = CalendarEvent.Actions(null, null, null, null, null, null, null, null, null),
        conferenceUrl = null, syncStatus = SyncStatus.REMOTE, applyToFuture = null, isAllDay = false,
        isRecurrence = recurrenceId != null, visibility = null,
        conferenceSettings = CalendarEvent.ConferenceSettings(null, null, null, null, null, null),
        eventData = null, moderators = emptyList(), attachments = emptyList(), totalAttendeesCount = null,
        totalOptionalAttendeesCount = null, marks = null, isDone = false,
    )

    // A non-repeating event is keyed by its id and -1, as CalendarEvent.startMillis gives it.
    private fun stored(id: Long, status: SyncStatus, start: Long = -1, externalId: String? = "ext-$id") =
        CalendarEventSignature(id, start, externalId, status, false, 1_000, 2_000, 0)

    @Test
    fun serverAnswerReplacesRemoteRowsButKeepsLocalChanges() {
        val plan = EventSyncPlanner.planSync(
            newEvents = listOf(event(3), event(4), event(5)),
            oldEvents = listOf(
                stored(1, SyncStatus.REMOTE), // gone from the server: deleted
                stored(2, SyncStatus.LOCAL), // created here, not sent yet: kept
                stored(3, SyncStatus.UPDATE), // changed here: the server's copy is not saved over it
                stored(4, SyncStatus.REMOTE),
            ),
        )
        assertEquals(listOf(1L), plan.toDelete.map { it.realId })
        assertEquals(listOf(4L, 5L), plan.toSave.map { it.id })
    }

    @Test
    fun anOccurrenceChangedHereIsNotOverwrittenByTheServersOccurrence() {
        val occurrence = Instant.fromEpochMilliseconds(86_400_000)
        val plan = EventSyncPlanner.planSync(
            newEvents = listOf(event(7, "series", occurrence), event(8, "series", Instant.fromEpochMilliseconds(1))),
            oldEvents = listOf(stored(6, SyncStatus.UPDATE, occurrence.toEpochMilliseconds(), "series")),
        )
        assertEquals(listOf(8L), plan.toSave.map { it.id })
        assertEquals(emptyList<Long>(), plan.toDelete.map { it.realId })
    }
}
