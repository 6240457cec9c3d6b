/*
 * Tests GridViewModel by building it from objects with fixed events and calendars plus a
 * pendingChanges flow the test can set, then polling gridData for one fixed day on the Robolectric
 * main looper. A pending change set after the first layout must put the moved copy in place of the
 * original, and the week test reads startDay once the layout has settled. Koin is started with a
 * MonthSymbols fallback before each test and stopped after it, and each view model gets its own
 * preferences file.
 */
package app.calendar2

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.layer.CalendarLayer
import app.localization.MonthSymbols
import app.translations.fallback
import app.marks.sync.Mark
import app.marks.sync.MarksRepository
import app.sync4.SyncStatusProvider
import app.userconfig.UserConfigUseCaseImpl
import calendar.event.CalendarEvent
import calendar.event.EventId
import calendar.pending.PendingChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import layers.flow.ObserveLayersUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quanotor.QuanoTor
import java.io.File
import kotlin.time.Duration.Companion.hours

/**
 * The days of the 3-, 5- and 7-day grid. Each day shows the events of the calendars that
 * are on, without the invitations declined on my own calendars and without the event a pending
 * move has taken (its moved copy stands in its place); timed events are laid out apart from the
 * all-day ones.
 */
@RunWith(RobolectricTestRunner::class)
class GridViewModelTest {

    /**
     * A fixed UTC midnight, passed in two of the constructor's flows and used as the key read from
     * gridData, so the tests do not depend on the current date.
     */
    private val day = Instant.parse("2025-03-10T00:00:00Z")

    /**
     * Like the day page's set, but with Moved, the event a test shifts from 13:00 to 15:00, and
     * with no next-day event.
     */
    private val events = listOf(
        scheduleEvent(1, "Standup", day + 10.hours, layerId = 1),
        scheduleEvent(2, "Hidden", day + 11.hours, layerId = 2),
        scheduleEvent(3, "Declined", day + 12.hours, layerId = 1, declined = true),
        scheduleEvent(4, "Moved", day + 13.hours, layerId = 1),
        scheduleEvent(5, "Holiday", day, layerId = 1, allDay = true),
    )
    /**
     * Shared with the view model, so a test can post a pending move after building it and have the
     * grid react.
     */
    private val pendingChanges = MutableStateFlow<PendingChange?>(null)

    /**
     * visibleDays picks the 3-, 5- or 7-day grid, and the 3-day grid is the default.
     */
    private fun viewModel(visibleDays: Int = 3): GridViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The preferences file name carries System.nanoTime(), so each view model gets a fresh
        // DataStore file and no stored setting carries over; DataStore also refuses two active
        // instances on one file.
        return GridViewModel(
            object : GetEventsUseCase {
                // Overlap filter: an event is kept when it starts before the range end and ends
                // after the range start.
                override fun observeEvents(start: Instant, end: Instant, timeZone: TimeZone): Flow<List<CalendarEvent>> =
                    flowOf(events.filter { it.startTs < end && it.endsTs > start })
            },
            MutableStateFlow(TimeZone.UTC), visibleDays, MutableStateFlow(day), { },
            MonthSymbols.companion.fallback(), pendingChanges, MutableStateFlow(day),
            object : SyncStatusProvider {
                override fun observeState(): Flow<SyncStatusProvider.SyncState> = flowOf(SyncStatusProvider.SyncState.SYNCHRONIZED)
            },
            object : ObserveLayersUseCase {
                // Layer 2 is off, so Hidden must not appear on the day.
                override fun observeLayers(): Flow<List<CalendarLayer>> = flowOf(listOf(scheduleLayer(1, true), scheduleLayer(2, false)))
            },
            object : MarksRepository {
                override suspend fun syncMarks(marks: List<Mark>) = Unit
                override suspend fun refreshMarks(uid: Long?) = Unit
                override fun observeMarks(): Flow<List<Mark>> = flowOf(emptyList())
            },
            CalendarPreferences(PreferenceDataStoreFactory.create { File(context.filesDir, "grid_${System.nanoTime()}.preferences_pb") }),
            UserConfigUseCaseImpl(MutableStateFlow(null)),
        )
    }

    /** Event titles read the translations from the app's container. */
    @Before
    fun setUp() {
        startKoin { modules(module { single<MonthSymbols> { MonthSymbols.companion.fallback() } }) }
    }

    /**
     * Stops the container so that the next test's startKoin can run; .let { } returns Unit.
     */
    @After
    fun tearDown() = stopKoin().let { }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 seconds), idling the main looper before each
     * read so posted work runs, and fails showing the last value.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        throw AssertionError("not reached: ${read()}")
    }

    /**
     * Flattens the columns into sorted titles, so which column an event lands in does not matter.
     */
    private fun FullGridScheduleState.timedNames() = positionedEvents.flatten().map { it.event.name }.sorted()

    // The layers arrive after the events, so the day is read once its timed events are these.
    private fun GridViewModel.dayShowing(vararg names: String, until: (FullGridScheduleState) -> Boolean = { true }) =
        awaitValue({ gridData.value[day] }) { it != null && it.timedNames() == names.sorted() && until(it) }!!

    @Test
    fun aDayShowsTheEventsOfTheCalendarsThatAreOnLessDeclinedInvitations() {
        // Moved and Standup are the timed, undeclined events on layer 1; Holiday goes to the
        // all-day list.
        val state = viewModel().dayShowing("Moved", "Standup")

        assertEquals(listOf("Holiday"), state.allDayEvents.map { it.name })
    }

    @Test
    fun anEventBeingMovedShowsOnlyAsItsMovedCopy() {
        val viewModel = viewModel()
        // Takes the event as the grid laid it out, so the pending change carries the same id and
        // data the grid holds.
        val moved = viewModel.dayShowing("Moved", "Standup").positionedEvents.flatten().single { it.event.name == "Moved" }.event
        // The change holds the id, a copy two hours later (15:00 to 16:00) and the original; the
        // grid should show only the copy.
        pendingChanges.value = PendingChange(moved.id, moved.copy(start = day + 15.hours, end = day + 16.hours), moved)

        // Also waits for Moved at 15:00, since the titles alone look the same before and after the
        // move.
        val state = viewModel.dayShowing("Moved", "Standup") { state ->
            state.positionedEvents.flatten().any { it.event.name == "Moved" && it.event.start == day + 15.hours }
        }
        // A single Moved at 15:00 shows that the original at 13:00 is gone, not drawn beside the
        // copy.
        assertEquals(listOf(day + 15.hours), state.positionedEvents.flatten().filter { it.event.name == "Moved" }.map { it.event.start })
    }

    /** The 7-day grid (the week) starts on the selected day, here a Monday in March. */
    @Test
    fun theWeekStartsOnTheSelectedDay() {
        val viewModel = viewModel(visibleDays = 7)
        // Waits for the layout first, so startDay is read after the view model has settled.
        viewModel.dayShowing("Moved", "Standup")

        assertEquals(day, viewModel.startDay.value)
    }
}
