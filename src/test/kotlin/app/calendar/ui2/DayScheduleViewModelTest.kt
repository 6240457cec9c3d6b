/*
 * Tests the day page's view model by building it from objects whose flows emit fixed events, two
 * calendars (the first on, the second off) and a synchronized sync state, then polling its uiState
 * on the Robolectric main looper until the expected timed events appear. Each test starts Koin
 * with a MonthSymbols fallback before any view model is built and stops it afterward, so setUp,
 * viewModel, showing and tearDown must run in that order.
 */
package app.calendar.ui2

import android.os.Looper
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.layer.CalendarLayer
import app.localization.MonthSymbols
import app.marks.sync.Mark
import app.marks.sync.MarksRepository
import app.sync4.SyncStatusProvider
import app.translations.fallback
import app.userconfig.UserConfigUseCaseImpl
import calendar.event.CalendarEvent
import calendar.pending.PendingChange
import app.calendar2.scheduleEvent
import app.calendar2.scheduleLayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import layers.flow.ObserveLayersUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quanotor.QuanoTor
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * One day's page. It shows the day's events of the calendars that are on, less the
 * invitations declined on my own calendars, timed apart from all-day; the current time line shows
 * on today's page only.
 */
@RunWith(RobolectricTestRunner::class)
class DayScheduleViewModelTest {

    /**
     * Midnight UTC of the current date, found by dropping the time of day from now. Every event is
     * placed some hours from it, and the same UTC zone is given to the view model so the days line
     * up.
     */
    private val today = Clock.System.now().toLocalDateTime(TimeZone.UTC).date.atStartOfDayIn(TimeZone.UTC)

    /**
     * One event per case the page separates: on an on calendar, on the off calendar 2, declined,
     * all-day (24 hours from midnight), and on the next day from 9:00 to 10:00.
     */
    private val events = listOf(
        scheduleEvent(1, "Standup", today + 10.hours, layerId = 1),
        scheduleEvent(2, "Hidden", today + 11.hours, layerId = 2),
        scheduleEvent(3, "Declined", today + 12.hours, layerId = 1, declined = true),
        scheduleEvent(4, "Holiday", today, layerId = 1, allDay = true),
        scheduleEvent(5, "Tomorrow", today + 1.days + 9.hours, layerId = 1),
    )

    /**
     * Only the shown day and, optionally, a longer event list vary. The other arguments are fixed:
     * the UTC zone, no pending change, a flow holding today, no marks and a null user config.
     */
    private fun viewModel(day: Instant, events: List<CalendarEvent> = this.events) = DayScheduleViewModel(
        MutableStateFlow(TimeZone.UTC), MutableStateFlow<PendingChange?>(null), day,
        object : GetEventsUseCase {
            // Keeps only the events that overlap the asked range: they start before its end and
            // end after its start. If the range is today's 24 hours, Tomorrow, starting 33 hours
            // after midnight, is dropped.
            override fun observeEvents(start: Instant, end: Instant, timeZone: TimeZone): Flow<List<CalendarEvent>> =
                flowOf(events.filter { it.startTs < end && it.endsTs > start })
        },
        { }, MonthSymbols.companion.fallback(), MutableStateFlow(today),
        object : SyncStatusProvider {
            override fun observeState(): Flow<SyncStatusProvider.SyncState> = flowOf(SyncStatusProvider.SyncState.SYNCHRONIZED)
        },
        object : ObserveLayersUseCase {
            // Layer 1 is on and layer 2 off, so Hidden, on layer 2, must not reach the page.
            override fun observeLayers(): Flow<List<CalendarLayer>> = flowOf(listOf(scheduleLayer(1, true), scheduleLayer(2, false)))
        },
        object : MarksRepository {
            override suspend fun syncMarks(marks: List<Mark>) = Unit
            override suspend fun refreshMarks(uid: Long?) = Unit
            override fun observeMarks(): Flow<List<Mark>> = flowOf(emptyList())
        },
        UserConfigUseCaseImpl(MutableStateFlow(null)),
    )

    /** Event titles read the translations from the app's container. */
    @Before
    fun setUp() {
        startKoin { modules(module { single<MonthSymbols> { MonthSymbols.companion.fallback() } }) }
    }

    /**
     * Stops Koin after each test so that the next test's startKoin does not meet an already
     * started container; .let { } makes the function return Unit.
     */
    @After
    fun tearDown() = stopKoin().let { }

    /**
     * Flattens the per-column lists into sorted titles, so the check ignores which column an event
     * lands in.
     */
    private fun EventsUiState.Content.timedNames() = events.flatten().map { it.event.name }.sorted()

    // The layers arrive after the events, so the page is read once its timed events are these.
    private fun DayScheduleViewModel.showing(vararg names: String): EventsUiState.Content {
        // Polls up to 500 times, 20 ms apart (about 10 seconds), running the main looper's queued
        // work each time because the paused Robolectric looper does not run posted tasks by
        // itself.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiState.value
            // Only a Content state counts, and both sides are sorted, so the order of the names
            // passed in does not matter.
            if (state is EventsUiState.Content && state.timedNames() == names.sorted()) return state
            Thread.sleep(20)
        }
        throw AssertionError("not shown: ${uiState.value}")
    }

    @Test
    fun todaysPageShowsItsEventsAndTheTimeLine() {
        // Standup is today's only timed event. Hidden is on the off calendar, Declined is declined
        // and Holiday is all-day.
        val page = viewModel(today).showing("Standup")

        assertEquals(listOf("Holiday"), page.allDayEvents.map { it.name })
        assertNotNull(page.timeIndicator)
        // A second view model for the next day shows only Tomorrow and has no time indicator.
        assertNull(viewModel(today + 1.days).showing("Tomorrow").timeIndicator)
    }

    /** A timed event longer than a day shows in the timed columns of a day it only partly covers. */
    @Test
    fun aLongTimedEventShowsOnADayItPartlyCovers() {
        // Runs from 4:00 yesterday to 10:00 today, 30 hours, so it overlaps today's range while
        // staying a timed, not an all-day, event.
        val trip = scheduleEvent(6, "Trip", today - 20.hours, layerId = 1).copy(endsTs = today + 10.hours)
        val page = viewModel(today, events + trip).showing("Standup", "Trip")

        assertEquals(listOf("Holiday"), page.allDayEvents.map { it.name })
    }
}
