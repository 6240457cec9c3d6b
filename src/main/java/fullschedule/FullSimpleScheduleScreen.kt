/*
 * Data moves one way: the view model's taskList gives the agenda items and start position, its
 * events flow gives scroll requests, and taps go back either to the shared LocalSelectedEvent
 * holder or to updateTaskStatus. The screen keeps only the list scroll state. An empty list shows
 * a placeholder text instead, and AgendaRow draws each event or task.
 */
package fullschedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.calendar.resources.localizedString
import app.calendar.strings.StringKey
import app.calendar.tasks.AgendaItemUi
import app.calendar.tasks.CalendarViewModel
import app.calendar.tasks.ScheduleViewEvent
import app.calendar.tasks.createTasksCalendarViewModel
import app.calendar.tasks.itemKey
import app.design.compose.DesignSystem
import app.util3.EventScreenParams
import selection.LocalSelectedEvent

/**
 * The list (agenda) mode of the schedule: the days of the focused day's range, each opened by its
 * separator, with their events in order; a task shows its done state as a check box that toggles
 * it. A tapped event opens in the event sheet, at the occurrence that was tapped.
 */
@Composable
fun FullSimpleScheduleScreen(navController: NavController) {
    // viewModel { } builds the model once per owner, so later recompositions get the same instance
    // and its state.
    val viewModel = viewModel { CalendarViewModel.createTasksCalendarViewModel() }
    val state by viewModel.taskList.collectAsState()
    // Assigning to this delegated value writes the shared selection holder from
    // LocalSelectedEvent, not state local to this screen.
    var selectedEvent by LocalSelectedEvent.current
    val listState = rememberLazyListState()
    val items = state.ui.events

    // The view model's scroll requests; the first list opens on the focused day.
    LaunchedEffect(state.ui.initialItemPosition, items.size) {
        // Keyed on both position and size, so a reload that changes the count runs it again;
        // coerceIn keeps the index valid, e.g. position 12 with 5 items scrolls to 4.
        if (items.isNotEmpty()) listState.scrollToItem(state.ui.initialItemPosition.coerceIn(0, items.lastIndex))
    }
    // The collector below is launched once, so it reads the latest items through this holder and
    // not the list it captured at launch.
    val currentItems by rememberUpdatedState(items)
    // Keyed on the view model, so collection lasts as long as this screen and restarts only if the
    // model changes.
    LaunchedEffect(viewModel) {
        // Requests outside the current items are dropped, e.g. index 7 with 5 items is ignored and
        // not scrolled to.
        viewModel.events.collect { event ->
            if (event is ScheduleViewEvent.ScrollTo && event.index in currentItems.indices) listState.animateScrollToItem(event.index)
        }
    }

    // Returning before the LazyColumn means an empty agenda draws only the placeholder; both
    // effects above still run but do nothing with no items.
    if (items.isEmpty()) {
        Text(
            localizedString(StringKey.NO_EVENTS),
            color = DesignSystem.colors.disabledText,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        )
        return
    }
    // itemKey keys let the list keep scroll position and item state when items are inserted or
    // moved.
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        items(items, key = { it.itemKey() }) { item ->
            when (item) {
                is AgendaItemUi.Separator -> Text(
                    item.title,
                    color = DesignSystem.colors.contentPrimary,
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp),
                )
                is AgendaItemUi.EventItemUi -> AgendaRow(
                    item = item,
                    onClick = { selectedEvent = EventScreenParams(item.id, eventStartTime = item.time) },
                    onTaskCheck = { task, done -> viewModel.updateTaskStatus(task, done) },
                )
            }
        }
    }
}

/**
 * The whole row is one click target and one accessibility node, whose description joins the name,
 * when present, and the title with a comma.
 */
@Composable
private fun AgendaRow(
    item: AgendaItemUi.EventItemUi,
    onClick: () -> Unit,
    onTaskCheck: (AgendaItemUi.EventItemUi.TaskUi, Boolean) -> Unit,
) {
    // Timed events and tasks show their times over their names; all-day events their names alone.
    val name = when (item) {
        is AgendaItemUi.EventItemUi.EventUi -> item.description
        is AgendaItemUi.EventItemUi.TaskUi -> item.description
        is AgendaItemUi.EventItemUi.AllDayEventUi -> null
    }
    // The outer padding spaces rows outside the rounded background, clickable covers only that
    // background, and the inner padding sits inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 2.dp)
            .background(DesignSystem.colors.backgroundMuted, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) { contentDescription = listOfNotNull(name, item.title).joinToString(", ") }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box shows item.isDone and only reports the new value, so it changes once the updated
        // list comes back.
        if (item is AgendaItemUi.EventItemUi.TaskUi) {
            Checkbox(checked = item.isDone, onCheckedChange = { done -> onTaskCheck(item, done) })
        } else {
            // Other events show a thin brand-colored bar in its place.
            Box(
                Modifier
                    .width(4.dp)
                    .height(32.dp)
                    .background(DesignSystem.colors.brand),
            )
        }
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            if (name != null) Text(name, color = DesignSystem.colors.contentPrimary)
            // Under a name the title is muted; alone, as for an all-day event, it takes the
            // primary color.
            Text(item.title, color = if (name != null) DesignSystem.colors.disabledText else DesignSystem.colors.contentPrimary)
        }
    }
}
