/*
 * Shows one month as a grid that marks the days with events, with the selected day's events listed
 * below it. MonthScheduleViewModel combines the month and the selected instant from the shared
 * CalendarViewModel with the time zone flow. For each combination it observes that month's events
 * and derives the marked days and the sorted list for the selected day. flatMapLatest drops the
 * previous observation whenever the month, the selection or the zone changes. The arrows and day
 * taps write back into CalendarViewModel, which feeds the same flow again, so the screen never
 * changes its own state directly.
 */
package app.calendar.month

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.calendar.di.CALENDAR_TIME_ZONE
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.resources.localizedString
import app.calendar.screen.CalendarRoute
import app.calendar.strings.StringKey
import app.calendar.year.MonthGrid
import app.calendar4.CalendarViewModel
import app.design.compose.DesignSystem
import app.holidays.GetHolidaysUseCase
import calendar.event.CalendarEvent
import calendar.month.MonthInfo
import calendar.year.YearViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.koin.core.context.GlobalContext

/** The shown month's events: the days of the month that have any, and the selected day's list. */
data class MonthEvents(
    val month: MonthInfo,
    val eventDays: Set<Int> = emptySet(),
    val selectedDay: LocalDate? = null,
    val selectedDayEvents: List<CalendarEvent> = emptyList(),
)

/** Follows the month and day selected in [dates] and gets their events from [getEvents]. */
@OptIn(ExperimentalCoroutinesApi::class)
class MonthScheduleViewModel(
    private val dates: CalendarViewModel,
    private val getEvents: GetEventsUseCase,
    private val timeZone: StateFlow<TimeZone>,
) : ViewModel() {

    /**
     * Starts collecting as soon as the view model is built and keeps running until viewModelScope
     * is cleared. Until the first result arrives, the state is the current month with no marked
     * days and no selection.
     */
    val state: StateFlow<MonthEvents> =
        combine(dates.monthInfoState, dates.monthState, timeZone) { month, selected, zone -> Triple(month, selected, zone) }
            .flatMapLatest { (month, selected, zone) ->
                val first = LocalDate(month.year, month.month, 1)
                // The month's range is half-open, from midnight on the first to midnight on the
                // first of the next month, in the current zone. For example, month 2 of 2024 runs
                // from Feb 1 00:00 to Mar 1 00:00. Adding a month period also rolls December over
                // into January of the next year.
                val start = first.atStartOfDayIn(zone)
                val end = first.plus(DatePeriod(months = 1)).atStartOfDayIn(zone)
                // The selection is an instant, so its calendar date depends on the zone; a zone
                // change can move the selection to another day.
                val selectedDay = selected.toLocalDateTime(zone).date
                // Each emission recomputes both the marked days and the selected day's list. The
                // list is filtered only from the events observed for this month, so it holds only
                // what this query returns.
                getEvents.observeEvents(start, end, zone).map { events ->
                    val days = (1..month.lastDate.dayOfMonth).filter { day ->
                        val dayStart = LocalDate(month.year, month.month, day).atStartOfDayIn(zone)
                        // Each day gets its own midnight-to-midnight range through atStartOfDayIn,
                        // so a day where the clocks change is 23 or 25 hours long rather than a
                        // fixed 24.
                        val dayEnd = LocalDate(month.year, month.month, day).plus(DatePeriod(days = 1)).atStartOfDayIn(zone)
                        // An event overlaps a day when it starts before the day ends and ends
                        // after the day starts. For example, an event from 23:00 on the 3rd to
                        // 01:00 on the 4th marks both days. One ending exactly at midnight does
                        // not mark the next day, and an event of no length at a midnight marks no
                        // day.
                        events.any { it.startTs < dayEnd && it.endsTs > dayStart }
                    }.toSet()
                    // The selected day uses the same half-open overlap test, and its events are
                    // ordered by start time.
                    val selStart = selectedDay.atStartOfDayIn(zone)
                    val selEnd = selectedDay.plus(DatePeriod(days = 1)).atStartOfDayIn(zone)
                    MonthEvents(
                        month,
                        days,
                        selectedDay,
                        events.filter { it.startTs < selEnd && it.endsTs > selStart }.sortedBy { it.startTs },
                    )
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, MonthEvents(dates.monthInfoState.value))

    /**
     * Only forwards the instant; the new selection comes back through the combined flow.
     */
    fun onDayClick(day: kotlinx.datetime.Instant) = dates.selectDay(day)

    /**
     * Moves one month back without changing the selected day.
     */
    fun onPreviousMonth() = shift(-1)

    fun onNextMonth() = shift(1)

    /**
     * Works from the first of the shown month, so the day of the month never overflows. For
     * example, a shift of -1 from month 1 of 2024 gives month 12 of 2023. Setting the month info
     * triggers the combined flow again.
     */
    private fun shift(months: Int) {
        val current = dates.monthInfoState.value
        val date = LocalDate(current.year, current.month, 1).plus(DatePeriod(months = months))
        dates.setMonthInfo(MonthInfo(date.year, date.monthNumber))
    }
}

/**
 * The month: its grid with the days that have events, and the selected day's events below.
 * Tapping one of the day's events opens that day in the full-day schedule. [onDisplayModeChange]
 * is for the display mode switch of the month's header (calendar.month3), not in the build yet.
 */
@Composable
fun MonthSchedule(onDisplayModeChange: () -> Unit, navController: NavController, modifier: Modifier = Modifier) {
    // Dependencies come from the global Koin container on every recomposition. The viewModel
    // factories below run only when their ViewModelStoreOwner has no instance yet.
    val koin = GlobalContext.get()
    val dates = koin.get<CalendarViewModel>()
    val zoneFlow = koin.get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE)
    val timeZone by zoneFlow.collectAsState()
    // The zone flow itself is passed in, not its current value, so the view model follows later
    // zone changes.
    val viewModel: MonthScheduleViewModel = viewModel { MonthScheduleViewModel(dates, koin.get<GetEventsUseCase>(), zoneFlow) }
    // YearViewModel is used here only for its holidays and for building the year's grid items.
    val grids: YearViewModel = viewModel { YearViewModel(dates, koin.get<GetHolidaysUseCase>()) }
    val holidays by grids.yearItems.collectAsState()
    val state by viewModel.state.collectAsState()
    // The whole year's items are rebuilt on each composition, with the current time, and the shown
    // month is picked by index. Month numbers start at 1, so March is item 2.
    val item = grids.buildYearItems(state.month.year, timeZone, Clock.System.now(), holidays)[state.month.month - 1]
    Column(modifier) {
        androidx.compose.foundation.layout.Row {
            // The arrows change the month only; the selected day stays where it was.
            TextButton(onClick = viewModel::onPreviousMonth) { Text("‹") }
            TextButton(onClick = viewModel::onNextMonth) { Text("›") }
        }
        // Grid days that carry no instant do nothing when tapped.
        MonthGrid(item, Modifier.fillMaxWidth(), eventDays = state.eventDays, onDayClick = { day -> day.instant?.let(viewModel::onDayClick) })
        LazyColumn {
            // The key joins the event id with the occurrence's start, so repeated occurrences of
            // one event get distinct keys. A tap navigates with launchSingleTop, so repeated taps
            // do not stack the route, and the route carries no argument for the event.
            items(state.selectedDayEvents, key = { "${it.id}-${it.instanceStartTs}" }) { event ->
                Text(
                    event.name.orEmpty(),
                    color = DesignSystem.colors.contentPrimary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { navController.navigate(CalendarRoute.FullDay.route) { launchSingleTop = true } }
                        .padding(vertical = 6.dp),
                )
            }
        }
    }
}
