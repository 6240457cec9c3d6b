package app.calendar.shared

import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import app.calendar.draft.EventDraft
import app.calendar.screen.CalendarRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The calendar tab's own state: the last schedule shown, a draft waiting for the editor, which month
 * schedule is on and whether the calendar is. The days the tab's screens move through are the
 * calendar view model's (calendar.pending.CalendarViewModel, handed down as LocalCalendarViewModel).
 */
class CalendarSharedViewModel(
    val isCalendarEnabled: StateFlow<Boolean>,
    val isNewMonthScheduleEnabled: StateFlow<Boolean>,
) : ViewModel() {

    companion object {
        /** The schedules the tab comes back to when it is enabled again. */
        private val restorableRoutes = setOf(CalendarRoute.FullDay.route, CalendarRoute.Month.route, CalendarRoute.Year.route)
    }

    private val _lastRoute = MutableStateFlow<String?>(null)
    val lastRoute: StateFlow<String?> = _lastRoute.asStateFlow()

    private val _pendingEventDraft = MutableStateFlow<EventDraft?>(null)
    val pendingEventDraft: StateFlow<EventDraft?> = _pendingEventDraft.asStateFlow()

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
}
