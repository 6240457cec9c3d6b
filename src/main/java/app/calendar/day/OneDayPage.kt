package app.calendar.day

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.ui.LocalHolder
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
    isDragEnabled: Boolean,
    onAllDayBlockClick: () -> Unit,
    draggingEventInfo: State<DraggingEventInfo?>,
    onEventResized: (eventId: EventId, newDurationMinutes: Int, newStartHour: Float) -> Unit,
    onTaskCheckboxClick: (eventId: EventId, isChecked: Boolean) -> Unit,
    onDragStarted: () -> Unit,
    hourHeight: Float,
) {
    // Keyed by the date string, so each page date gets its own view model and revisiting a date
    // reuses it.
    val dayScheduleViewModel = viewModel(key = date.toString()) {
        DayScheduleViewModel.createForDate(date)
    }
    // Collecting both flows as state recomposes the page whenever the zone or the events change.
    val userTimeZone = dayScheduleViewModel.timeZone.collectAsState().value
    val scheduleState = dayScheduleViewModel.uiState.collectAsState().value
    // Clicking an event writes its id and layer into this holder's value.
    val onEventSelect = LocalHolder.current
    when (scheduleState) {
        is EventsUiState.Content -> FullDaySchedule(
            localDateIndex = pageDateIndex,
            date = date,
            userTimeZone = userTimeZone,
            scheduleState = scheduleState,
            hourHeight = hourHeight,
            verticalScrollState = scrollState,
            onEventClick = { eventId, layerId -> onEventSelect.value = EventScreenParams(eventId, layerId) },
            onTaskClick = onTaskCheckboxClick,
            onEventLongPress = dayScheduleViewModel::onLongPress,
            isDragEnabled = isDragEnabled,
            onAllDayEventBlockClick = onAllDayBlockClick,
            draggingEventInfo = draggingEventInfo,
            onEventResize = onEventResized,
            onDragStart = onDragStarted,
        )

        // Nothing is drawn while events are loading.
        EventsUiState.Loading -> Unit
    }
}
