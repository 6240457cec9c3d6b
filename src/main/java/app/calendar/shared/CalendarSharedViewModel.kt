package app.calendar.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.calendar.draft.EventDraft
import app.calendar.screen.CalendarRoute
import app.calendar4.CalendarViewModel
import calendar.month.MonthInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * What the calendar tab's destinations share: the selected day and month (held by [dates]), the
 * last schedule shown, a draft waiting for the editor, and which parts of the tab are on.
 */
class CalendarSharedViewModel(
    private val dates: CalendarViewModel,
    val isCalendarEnabled: StateFlow<Boolean>,
    val isSearchEnabled: StateFlow<Boolean>,
    val isNewMonthScheduleEnabled: StateFlow<Boolean>,
    val isSettingsVisible: StateFlow<Boolean>,
    val timeZone: StateFlow<TimeZone>,
) : ViewModel() {

    companion object {
        /** The schedules the tab comes back to when it is enabled again. */
        private val restorableRoutes = setOf(CalendarRoute.FullDay.route, CalendarRoute.Month.route, CalendarRoute.Year.route)
    }

    private val _lastRoute = MutableStateFlow<String?>(null)
    val lastRoute: StateFlow<String?> = _lastRoute.asStateFlow()

    private val _pendingEventDraft = MutableStateFlow<EventDraft?>(null)
    val pendingEventDraft: StateFlow<EventDraft?> = _pendingEventDraft.asStateFlow()

    val selectedDate: StateFlow<Instant> = dates.monthState
    val visibleDate: StateFlow<Instant> = dates.monthState
    val selectedDay: StateFlow<Instant> = dates.monthState
    val focusedDay: StateFlow<Instant> = dates.monthState

    /** The start of today in the calendar's zone. */
    val currentDay: StateFlow<Instant> = dates.dayState

    val currentYear: StateFlow<Int> = dates.monthInfoState
        .map { it.year }
        .stateIn(viewModelScope, SharingStarted.Eagerly, dates.monthInfoState.value.year)

    /** The year the year list opens on. */
    val timeFlow: StateFlow<Int> = currentYear

    fun onBackStackEntryChanged(entry: NavBackStackEntry) {
        val route = entry.destination.route
        if (route in restorableRoutes) _lastRoute.value = route
    }

    /** Hands a draft to the tab, which opens the editor with it (from deep links and other tabs). */
    fun openEventDraft(draft: EventDraft) {
        _pendingEventDraft.value = draft
    }

    fun consumePendingEventDraft() {
        _pendingEventDraft.value = null
    }

    fun selectDay(day: Instant) {
        dates.selectDay(day)
    }

    fun selectMonth(month: MonthInfo) {
        dates.setMonthInfo(month)
    }
}
