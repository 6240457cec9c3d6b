/*
 * Renders one page of the day schedule: a view model keyed by the page's date supplies the time
 * zone and the event state. Once content is loaded, the page hands it to FullDaySchedule along
 * with the pager's scroll, drag and resize callbacks.
 */
package app.calendar.day

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import selection.LocalSelectedEvent as LocalHolder
import app.calendar.ui2.CalendarItem
import androidx.compose.ui.unit.Dp
import app.calendar.ui2.DayScheduleViewModel
import app.calendar.ui2.EventsUiState
import app.di6.createForDate
import app.time.period.Instant2
import app.util3.EventScreenParams
import calendar.event.EventId

@Composable
fun OneDayPage(
    pageDateIndex: Int,
    date: Instant2,
    scrollState: ScrollState,
    allDayExpanded: Boolean,
    onAllDayBlockClick: () -> Unit,
    draggingEventInfo: State<DraggingEventInfo?>,
    onEventResized: (event: CalendarItem, startHours: Float, endHours: Float) -> Unit,
    onTaskCheckboxClick: (event: CalendarItem, isChecked: Boolean) -> Unit,
    onDragStarted: () -> Unit,
    hourHeight: Dp,
) {
    // Keying by date.toString() gives each date its own view model in the current owner; the
    // factory lambda runs only when no instance exists yet for that key.
    val dayScheduleViewModel = viewModel(key = date.toString()) {
        DayScheduleViewModel.createForDate(date)
    }
    val userTimeZone = dayScheduleViewModel.timeZone.collectAsState().value
    val scheduleState = dayScheduleViewModel.uiState.collectAsState().value
    // A tap stores the chosen event in this composition-local holder; the start time comes from
    // instanceStartTs in epoch milliseconds, or stays null when that is absent.
    val onEventSelect = LocalHolder.current
    when (scheduleState) {
        is EventsUiState.Content -> FullDaySchedule(
            pageIndex = pageDateIndex,
            date = date,
            timeZone = userTimeZone,
            ui = scheduleState,
            hourHeight = hourHeight,
            scrollState = scrollState,
            onEventClick = { eventId, _ -> onEventSelect.value = EventScreenParams(eventId, eventStartTime = eventId.instanceStartTs?.let { kotlinx.datetime.Instant.fromEpochMilliseconds(it) }) },
            onTaskCheckboxClick = onTaskCheckboxClick,
            onEventLongPress = dayScheduleViewModel::handleEventClick,
            allDayExpanded = allDayExpanded,
            onAllDayBlockClick = onAllDayBlockClick,
            draggingEventInfo = draggingEventInfo,
            onEventResized = onEventResized,
            onDragStarted = onDragStarted,
        )

        // While loading, nothing is drawn until the view model emits content.
        EventsUiState.Loading -> Unit
    }
}
