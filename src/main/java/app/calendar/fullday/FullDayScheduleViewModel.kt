/*
 * Turns the selected instant, the view mode and the calendar's zone into the page's days, then
 * re-subscribes to the event source for the whole range of that page whenever any of them changes,
 * and maps each result into per-day rows. The public state and the time-zone alert are hot flows
 * started eagerly in the view model's scope, so they hold a value before the screen collects. The
 * mode is read back from preferences at start and written on each pick, while a month pick leaves
 * through the navigation flow instead.
 */
package app.calendar.fullday

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.PreferenceStore
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.timezone.TimeZoneAlertState
import app.calendar4.CalendarViewModel
import app.calendar.screen.CalendarRoute
import app.schedule.ScheduleMode
import app.schedule.toKey
import calendar.event.CalendarEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** One event as a row of the schedule: its title and its time on that day (null when all day). */
data class ScheduleEventUi(
    val id: Long,
    val title: String,
    val start: Instant,
    val time: String?,
)

/** One day of the page with its events. */
data class DaySchedule(
    val date: LocalDate,
    val title: String,
    val isToday: Boolean,
    val allDay: List<ScheduleEventUi>,
    val timed: List<ScheduleEventUi>,
)

/**
 * The screen's single snapshot; isTodayVisible is true when any day of the page is the current
 * date in the calendar's zone.
 */
data class FullDayState(
    val viewMode: ScheduleMode = ScheduleMode.OneDay,
    val isTodayVisible: Boolean = true,
    val bannerMessage: String? = null,
    val days: List<DaySchedule> = emptyList(),
)

/**
 * The full-day schedule of the calendar tab: the days of the page (one, three, the work week, the
 * week, or a list of a week) around the day selected in [dates], with the events [getEvents] has
 * for them in the calendar's [timeZone]. The view mode is kept in [preferences].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FullDayScheduleViewModel internal constructor(
    private val dates: CalendarViewModel,
    private val getEvents: GetEventsUseCase,
    private val calendarTimeZone: MutableStateFlow<TimeZone>,
    private val deviceTimeZone: StateFlow<String>,
    private val preferences: PreferenceStore,
    val formatSettings: Locale,
    val isSyncInProgress: StateFlow<Boolean>,
    val isOffline: StateFlow<Boolean>,
) : ViewModel() {

    companion object {
        internal const val VIEW_MODE_KEY = "schedule_view_mode"
    }

    /**
     * Read-only view of the calendar zone; in this class only confirmTimeZoneChange writes the
     * underlying flow.
     */
    val timeZone: StateFlow<TimeZone> = calendarTimeZone.asStateFlow()

    /**
     * Starts at one day and is replaced once the stored preference emits a known key other than
     * the month's.
     */
    private val viewMode = MutableStateFlow(ScheduleMode.OneDay)
    private val bannerMessage = MutableStateFlow<String?>(null)
    /**
     * Device zone id the user waved away; the alert stays hidden for that id only, so a later move
     * to yet another zone shows it again.
     */
    private val dismissedZone = MutableStateFlow<String?>(null)
    /**
     * One slot of extra buffer lets tryEmit hand off a route without suspending; with no replay,
     * only collectors present at that moment receive it.
     */
    private val navigation = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Routes this screen asks the tab's NavHost to open. */
    val navigationEvents: Flow<String> = navigation.asSharedFlow()

    private val page: Flow<List<LocalDate>> =
        combine(dates.monthState, viewMode, calendarTimeZone) { selected, mode, zone ->
            pageDays(selected.toLocalDateTime(zone).date, mode)
        }

    /**
     * flatMapLatest cancels the previous event subscription when the page or zone changes, so rows
     * for an old page never arrive after the new one.
     */
    private val days: Flow<List<DaySchedule>> =
        combine(page, calendarTimeZone) { days, zone -> days to zone }
            .flatMapLatest { (days, zone) ->
                val start = days.first().atStartOfDayIn(zone)
                // The range is half-open, ending at the start of the day after the last page day;
                // a three-day page from a Wednesday runs from Wednesday 00:00 to Saturday 00:00.
                // pageDays returns at least one day in every mode, so first and last have an
                // element.
                val end = days.last().plus(DatePeriod(days = 1)).atStartOfDayIn(zone)
                getEvents.observeEvents(start, end, zone).map { events -> buildDays(days, events, zone) }
            }

    val state: StateFlow<FullDayState> =
        combine(days, viewMode, bannerMessage, calendarTimeZone) { days, mode, banner, zone ->
            val today = Clock.System.now().toLocalDateTime(zone).date
            FullDayState(mode, days.any { it.date == today }, banner, days)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, FullDayState())

    /** Shown when the device moved to a zone other than the calendar's, until confirmed or dismissed. */
    val timeZoneAlert: StateFlow<TimeZoneAlertState> =
        combine(deviceTimeZone, calendarTimeZone, dismissedZone) { device, calendar, dismissed ->
            if (device != calendar.id && device != dismissed) {
                TimeZoneAlertState.Visible(TimeZone.of(device))
            } else {
                TimeZoneAlertState.Hidden
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, TimeZoneAlertState.Hidden)

    init {
        viewModelScope.launch {
            preferences.observe(VIEW_MODE_KEY).collect { key ->
                val mode = ScheduleMode.entries.find { it.toKey() == key }
                // Unknown keys and the month's key are ignored, so viewMode never holds Month.
                if (mode != null && mode != ScheduleMode.Month) viewMode.value = mode
            }
        }
    }

    fun onViewModeSelected(mode: ScheduleMode) {
        // The month is its own destination; the day page keeps its mode under it.
        if (mode == ScheduleMode.Month) {
            navigation.tryEmit(CalendarRoute.Month.route)
            return
        }
        viewMode.value = mode
        // The stored key also reaches the collector started in init, which sets the same mode
        // again.
        viewModelScope.launch { preferences.putValue(VIEW_MODE_KEY, mode.toKey()) }
    }

    fun onPreviousClick() = shiftBy(-step())

    fun onNextClick() = shiftBy(step())

    fun onTodayClick() {
        dates.selectDay(Clock.System.now())
    }

    fun onBannerCancel() {
        bannerMessage.value = null
    }

    fun onScreenDisposed() {
        bannerMessage.value = null
    }

    /**
     * Adopting the device zone makes the two ids equal, which hides the alert and re-queries the
     * page in the new zone.
     */
    fun confirmTimeZoneChange() {
        calendarTimeZone.value = TimeZone.of(deviceTimeZone.value)
    }

    fun dismissTimeZoneAlert() {
        dismissedZone.value = deviceTimeZone.value
    }

    /**
     * Pages move by their width: one day, three days, or a week for the work-week, week and list
     * pages.
     */
    private fun step(): Int = when (viewMode.value) {
        ScheduleMode.OneDay -> 1
        ScheduleMode.ThreeDays -> 3
        else -> 7
    }

    /**
     * Shifts the selected date in the calendar's zone and selects that day's start; next on a
     * Wednesday in the five-day mode selects the following Wednesday, and pageDays then snaps the
     * page back to its Monday.
     */
    private fun shiftBy(days: Int) {
        val zone = calendarTimeZone.value
        val selected = dates.monthState.value.toLocalDateTime(zone).date
        dates.selectDay(selected.plus(DatePeriod(days = days)).atStartOfDayIn(zone))
    }

    private fun pageDays(selected: LocalDate, mode: ScheduleMode): List<LocalDate> {
        // Monday of the selected date's ISO week: a Wednesday has day number 3, so it steps back 3
        // − 1 = 2 days; a Sunday steps back 6.
        val monday = selected.minus(DatePeriod(days = selected.dayOfWeek.isoDayNumber - DayOfWeek.MONDAY.isoDayNumber))
        return when (mode) {
            ScheduleMode.OneDay, ScheduleMode.Month -> listOf(selected)
            // Three days and the list start on the selected day itself, while five and seven days
            // start on Monday.
            ScheduleMode.ThreeDays -> List(3) { selected.plus(DatePeriod(days = it)) }
            ScheduleMode.FiveDays -> List(5) { monday.plus(DatePeriod(days = it)) }
            ScheduleMode.SevenDays -> List(7) { monday.plus(DatePeriod(days = it)) }
            ScheduleMode.List -> List(7) { selected.plus(DatePeriod(days = it)) }
        }
    }

    private fun buildDays(days: List<LocalDate>, events: List<CalendarEvent>, zone: TimeZone): List<DaySchedule> {
        val today = Clock.System.now().toLocalDateTime(zone).date
        // Both formats are built on each emission with the screen's locale, so titles and times
        // follow formatSettings.
        val titleFormat = DateTimeFormatter.ofPattern("EEEE, d MMMM", formatSettings)
        val timeFormat = DateTimeFormatter.ofPattern("HH:mm", formatSettings)
        return days.map { day ->
            val dayStart = day.atStartOfDayIn(zone)
            // dayEnd is the next day's start; with the strict comparisons below, an event ending
            // exactly at dayStart is left off this day.
            val dayEnd = day.plus(DatePeriod(days = 1)).atStartOfDayIn(zone)
            // An event belongs to every day it overlaps.
            val onDay = events.filter { it.startTs < dayEnd && it.endsTs > dayStart }.sortedBy { it.startTs }
            // A null isAllDay counts as timed; only an explicit true goes to the all-day list.
            val (allDay, timed) = onDay.partition { it.isAllDay == true }
            fun Instant.time() = java.time.LocalTime.of(
                toLocalDateTime(zone).hour,
                toLocalDateTime(zone).minute,
            ).format(timeFormat)
            DaySchedule(
                date = day,
                title = day.toJavaLocalDate().format(titleFormat),
                isToday = day == today,
                allDay = allDay.map { ScheduleEventUi(it.id, it.name.orEmpty(), it.instanceStartTs, null) },
                timed = timed.map {
                    // Times are clipped to this day: an event from 22:00 to 02:00 shows
                    // 22:00–00:00 on its first day and 00:00–02:00 on the next, while start keeps
                    // the instance's own start.
                    val from = if (it.startTs < dayStart) dayStart else it.startTs
                    val to = if (it.endsTs > dayEnd) dayEnd else it.endsTs
                    ScheduleEventUi(it.id, it.name.orEmpty(), it.instanceStartTs, "${from.time()}–${to.time()}")
                },
            )
        }
    }
}
