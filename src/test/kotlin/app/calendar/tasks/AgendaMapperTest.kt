/*
 * Checks the agenda's row mapping and its day separators. Each case builds a CalendarEvent named
 * "Report" in UTC that differs only in start, end, all-day, task type and done state, wraps it in
 * ScheduleCalendarEvent at a chosen instant, and maps it with toUiItem in UTC using the
 * MonthSymbols from the SDK's container. The rows' times are then fed pairwise to buildSeparator,
 * whose result is null or not depending on whether a new day begins. Koin is started with the
 * calendar tab module before each test and stopped after it.
 */
package app.calendar.tasks

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di5.SdkInitializer
import app.localization.MonthSymbols
import calendar.event.CalendarEvent
import calendar.event.EventType
import calendar.event.ScheduleCalendarEvent
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import app.calendar.di.calendarTabModule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quanotor.QuanoTor
import settings.TestSdk

/**
 * The agenda's rows. A task shows its done state, a timed event its time range, an all-day
 * or day-long event its name, a short event over midnight "since"/"until" on each of its two days;
 * a day separator opens each new day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgendaMapperTest {

    /**
     * The type is null for anything but a task, and instanceStartTs equals the start, so the row's
     * instant defaults to the event's own start.
     */
    private fun event(start: String, end: String, allDay: Boolean = false, task: Boolean = false, done: Boolean = false) = CalendarEvent(
        id = 3, isDraft = false, externalId = "ext-3", type = if (task) QuanoTor.Value(EventType.TASK, "task") else null,
        sequence = 0, name = "Report", description = null, location = null, descriptionHTML = null, locationHTML = null,
        timezone = "UTC", startTs = Instant.parse(start), endsTs = Instant.parse(end), instanceStartTs = Instant.parse(start),
        recurrenceId = null, organizer = null, creator = null, notifications = null, attendees = emptyList(),
        optionalAttendees = emptyList(), resources = emptyList(), participantsCanInvite = null,
        participantsCanEdit = null, repetition = null, decision = null, availability = null, layerId = 1,
        organizerLetToEditAnyMeeting = null,
        actions = CalendarEvent.Actions(null, null, null, null, null, null, null, null, null),
        conferenceUrl = null, syncStatus = CalendarEvent.SyncStatus.REMOTE, applyToFuture = null, isAllDay = allDay,
        isRecurrence = false, visibility = null,
        conferenceSettings = CalendarEvent.ConferenceSettings(null, null, null, null, null, null),
        eventData = null, moderators = emptyList(), attachments = emptyList(), totalAttendeesCount = null,
        totalOptionalAttendeesCount = null, marks = null, isDone = done,
    )

    // The app's container, whose translations the rows' names are read through.
    @Before
    fun setUp() {
        TestSdk.start(ApplicationProvider.getApplicationContext<Context>())
        startKoin { modules(calendarTabModule) }
    }

    @After
    fun tearDown() = stopKoin().let { }

    @Test
    fun rowsAndDaySeparators() {
        TestSdk.start(ApplicationProvider.getApplicationContext<Context>())
        val symbols = SdkInitializer.getInstance().koin.get<MonthSymbols>()
        val utc = TimeZone.UTC
        // at is the instant the row stands for; a multi-day event can be mapped once per day by
        // passing that day's instant.
        fun row(e: CalendarEvent, at: Instant = e.startTs) = ScheduleCalendarEvent(at, e).toUiItem(emptyList(), utc, emptyList(), symbols)

        val task = row(event("2025-03-10T09:00:00Z", "2025-03-10T09:30:00Z", task = true, done = true))
        assertTrue(task is AgendaItemUi.EventItemUi.TaskUi && task.isDone)

        val meeting = row(event("2025-03-10T10:00:00Z", "2025-03-10T11:30:00Z"))
        // Zone and display are both UTC, so 10:00 to 11:30 shows unchanged.
        assertEquals("10:00 - 11:30", meeting.title)
        assertTrue(meeting is AgendaItemUi.EventItemUi.EventUi)

        // Midnight to midnight, flagged all-day: exactly one day.
        assertTrue(row(event("2025-03-10T00:00:00Z", "2025-03-11T00:00:00Z", allDay = true)) is AgendaItemUi.EventItemUi.AllDayEventUi)
        // 08:00 on the 10th to 08:00 on the 12th is 48 hours, so the row shows the name rather
        // than a time range.
        val trip = event("2025-03-10T08:00:00Z", "2025-03-12T08:00:00Z")
        assertEquals("Report", row(trip).title)

        // 22:00 to 02:00: under a day, so each of its two days tells one end.
        val late = event("2025-03-10T22:00:00Z", "2025-03-11T02:00:00Z")
        val since = row(late)
        // The same event mapped at midnight of its second day gives the "until" row, whose title
        // must differ from the "since" row at its start.
        val until = row(late, Instant.parse("2025-03-11T00:00:00Z"))
        assertTrue(since is AgendaItemUi.EventItemUi.EventUi && until is AgendaItemUi.EventItemUi.EventUi)
        assertNotEquals(since.title, until.title)

        val today = Instant.parse("2025-03-10T12:00:00Z")
        // No previous row: the first row always gets a separator.
        assertNotNull(buildSeparator(null, meeting.time, utc, today, symbols))
        // 09:00 and 10:00 on March 10 fall on the same day, so no separator.
        assertNull(buildSeparator(task.time, meeting.time, utc, today, symbols))
        // March 10 then March 11 (the "until" row at midnight) starts a new day.
        assertNotNull(buildSeparator(meeting.time, until.time, utc, today, symbols))
        // With no next row there is nothing to separate.
        assertNull(buildSeparator(meeting.time, null, utc, today, symbols))
    }
}
