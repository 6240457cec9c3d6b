package calendar.year

import android.app.Application
import android.os.Looper
import app.calendar.ui2.DayCellState
import app.calendar4.CalendarViewModel
import app.holidays.HolidaysFlow
import app.holidays2.ConferenceDataSource
import days.DayKind
import holiday.Holiday
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import calendar.month.MonthInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quanotor.QuanoTor

/**
 * The year view's month grids, with the user's holidays and weekends, today and
 * the selected day, built by the year view model over the app's holiday use case and date holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YearViewModelTest {

    private val zone = TimeZone.UTC
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    /** The holidays store of one user (the app's repository is not in the build yet). */
    private class Holidays(private val byUser: Map<Long, List<Holiday>>) : ConferenceDataSource {
        override suspend fun loadAvailability(start: Instant, end: Instant, num: Int?, list: MutableList<Any?>?): Any = Unit
        override fun observeEvent(eventId: Long?): Flow<List<Holiday>> = flowOf(byUser[eventId].orEmpty())
        override suspend fun updateEvent(eventId: Long?, start: Instant, end: Instant, num: Int?, str: String?): Any = Unit
    }

    // Holidays are given as the local start of their day in the device's zone.
    private fun holiday(date: LocalDate, kind: String) = Holiday(
        from = date.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds(),
        userId = "42",
        kind = DayKind.entries.find { it.name.equals(kind, ignoreCase = true) }?.let { QuanoTor.Value(it, kind) } ?: QuanoTor.Undefined(kind),
        to = null,
        description = null,
    )

    private fun cell(items: List<app.calendar.month.MonthItemUi>, month: Int, day: Int) =
        items[month - 1].days.single { it.text == day.toString() }

    @Test
    fun yearGridsShowHolidaysWeekendsTodayAndTheSelectedDay() {
        val holidays = HolidaysFlow(
            Holidays(
                mapOf(
                    42L to listOf(
                        holiday(LocalDate(2025, 3, 10), "holiday"),  // a Monday off
                        holiday(LocalDate(2025, 3, 15), "weekday"),  // a working Saturday
                        holiday(LocalDate(2025, 3, 12), "festival"), // a kind the app does not know
                    ),
                ),
            ),
            MutableStateFlow(42L),
        )
        val dates = CalendarViewModel(MutableStateFlow(zone), scope)
        val viewModel = YearViewModel(dates, holidays)
        // The view model collects on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        val holidayMap = viewModel.yearItems.value
        assertEquals(2, holidayMap.size)

        val selected = LocalDate(2025, 3, 20).atStartOfDayIn(zone)
        dates.selectDay(selected)
        repeat(100) { if (dates.monthState.value != selected) Thread.sleep(20) }
        val today = LocalDate(2025, 3, 3).atStartOfDayIn(zone)
        val items = viewModel.buildYearItems(2025, zone, today, holidayMap)

        assertEquals((1..12).map { MonthInfo(2025, it) }, items.map { it.monthInfo })
        // March 2025 starts on a Saturday: five empty cells, then the days, padded to whole weeks.
        val march = items[2].days
        assertEquals(List(5) { DayCellState.EMPTY }, march.take(5).map { it.type })
        assertEquals(0, march.size % 7)
        assertEquals(31, march.count { it.instant != null })
        assertEquals(DayCellState.HOLIDAY, cell(items, 3, 10).type)
        assertEquals(DayCellState.BASE, cell(items, 3, 15).type)
        assertEquals(DayCellState.DAY_OFF, cell(items, 3, 16).type)
        assertEquals(DayCellState.BASE, cell(items, 3, 12).type)
        assertEquals(DayCellState.TODAY, cell(items, 3, 3).type)
        assertEquals(true, cell(items, 3, 20).isSelected)
        assertEquals("20.03.2025", cell(items, 3, 20).semanticLabel)
    }

    @Test
    fun selectingADayMovesTheMonthTheYearViewOpens() {
        val dates = CalendarViewModel(MutableStateFlow(zone), scope)
        val now = Clock.System.now().toLocalDateTime(zone)
        assertEquals(MonthInfo(now.year, now.monthNumber), dates.monthInfoState.value)

        dates.selectDay(Instant.parse("2031-07-15T10:00:00Z"))
        assertEquals(MonthInfo(2031, 7), dates.monthInfoState.value)
        // The focused day is recomputed on the holder's own scope.
        val focused = LocalDate(2031, 7, 15).atStartOfDayIn(zone)
        repeat(100) { if (dates.monthState.value != focused) Thread.sleep(20) }
        assertEquals(focused, dates.monthState.value)
        // Tapping a month in the year view selects it without changing the selected day.
        dates.setMonthInfo(MonthInfo(2031, 2))
        assertEquals(MonthInfo(2031, 2), dates.monthInfoState.value)
        assertTrue(dates.monthState.value.toLocalDateTime(zone).monthNumber == 7)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
