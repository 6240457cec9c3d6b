/*
 * Draws the calendar tab's day destination and its top bar. FullDaySchedule reads the view mode
 * from FullDayScheduleViewModel and hands the one-day, multi-day and list modes to separate
 * screens, each of which builds its own view model. Any other mode falls back to a lazy list of
 * the state's days. Tapping an event in that list writes EventScreenParams into LocalSelectedEvent
 * instead of navigating. FullDayTopBarActions keeps the view-mode menu's open flag locally and
 * reports the choice through callbacks. resolveNewEventTime picks a new event's start time from
 * the mode, the dates and the zone.
 */
package app.calendar.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.day.DayScreen
import app.calendar.compose.SevenDays
import app.calendar.threedays.ThreeDays
import app.calendar.ui2.CalendarItem
import schedule.FiveDays
import app.schedule.day.toZonedDate
import app.calendar.screen.LocalCalendarViewModel
import app.di6.createScheduleViewModel
import app.schedule.CalendarViewModel as ScheduleViewModel
import shared.getHourOfDay
import app.calendar.fullday.DaySchedule
import app.calendar.fullday.FullDayScheduleViewModel
import app.calendar.fullday.ScheduleEventUi
import app.calendar.resources.localizedString
import app.calendar.strings.StringKey
import app.util3.EventScreenParams
import calendar.event.EventId
import selection.LocalSelectedEvent
import app.design.compose.DesignSystem
import app.icons.IconGroup
import app.icons6.ChevronLeftOutlineMd
import app.icons6.SettingsOutlineMd
import app.icons6.getChevronRightOutlineMd
import app.schedule.ScheduleMode
import fullschedule.FullSimpleScheduleScreen
import fullschedule.FullToolbarActions
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.hours

/**
 * The schedule of the tab's day destination: the one-day mode is the day pager (its hour grid,
 * all-day block and time line), the 3-day, 5-day and week modes the grids of day columns, the
 * list mode the agenda; any other mode lists the page's days, all-day events first, then the
 * timed ones with their times.
 */
@Composable
fun FullDaySchedule(navController: NavController, viewModel: FullDayScheduleViewModel) {
    // Each mode branch below returns early, so the fallback list is composed only for modes that
    // none of the branches handles.
    val state by viewModel.state.collectAsState()
    if (state.viewMode == ScheduleMode.OneDay) {
        OneDaySchedule()
        return
    }
    // The 3-day, 5-day and week modes share one composable, which chooses its grid from the mode.
    if (state.viewMode in listOf(ScheduleMode.ThreeDays, ScheduleMode.FiveDays, ScheduleMode.SevenDays)) {
        DaysGridSchedule(state.viewMode)
        return
    }
    // The list mode is the agenda over the app's event store.
    if (state.viewMode == ScheduleMode.List) {
        FullSimpleScheduleScreen(navController)
        return
    }
    // The local holds a MutableState and is delegated with var, so assigning selectedEvent writes
    // through to whoever provided the state.
    var selectedEvent by LocalSelectedEvent.current
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Each day adds a header item, then either a placeholder or its events. Keys must be
        // unique in a LazyColumn, so header and placeholder keys carry the "day-" and "empty-"
        // prefixes. These cannot clash with event keys, which begin with the date.
        state.days.forEach { day ->
            item(key = "day-${day.date}") { DayHeader(day) }
            // A day with neither all-day nor timed events shows the no-events text.
            if (day.allDay.isEmpty() && day.timed.isEmpty()) {
                item(key = "empty-${day.date}") {
                    Text(
                        localizedString(StringKey.NO_EVENTS),
                        color = DesignSystem.colors.disabledText,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                }
            }
            // All-day events come before timed ones. The key includes the start so that two
            // occurrences of the same event on one day stay distinct. On a tap, the occurrence's
            // start is passed both as epoch milliseconds in the event id and as an instant.
            items(day.allDay + day.timed, key = { "${day.date}-${it.id}-${it.start}" }) { event ->
                ScheduleEventRow(event) {
                    // The tab opens it in the event sheet, at the occurrence that was tapped.
                    selectedEvent = EventScreenParams(
                        EventId.createPlain(event.id, instanceStartTs = event.start.toEpochMilliseconds()),
                        eventStartTime = event.start,
                    )
                }
            }
        }
    }
}

/** The one-day pager over the schedule's view model, on the page of the day the tab has focused. */
@Composable
private fun OneDaySchedule() {
    // viewModel without a key uses the class name as its key. So this call and the one in
    // DaysGridSchedule return the same ScheduleViewModel instance within one store owner.
    val scheduleViewModel = viewModel { ScheduleViewModel.createScheduleViewModel() }
    val calendarViewModel = LocalCalendarViewModel.current
    // The initial page is whatever getHourOfDay returns for the focused day and the settings zone,
    // out of 100,000 pages. rememberPagerState uses this value only when the state is first
    // created, so later focus changes do not move the pager.
    val pagerState = rememberPagerState(
        getHourOfDay(calendarViewModel.focusedDay.value, scheduleViewModel.settingsTimeZone.value),
    ) { 100_000 }
    // The vertical scroll position is a single state passed to DayScreen.
    val scrollState = rememberScrollState()
    DayScreen(pagerState, scheduleViewModel, scrollState)
}

/**
 * The grid of [mode] (its header of the page's days, then the days' columns: 3, the work week's 5
 * or the week's 7) over the schedule's view model, which moves and resizes the events dragged in it.
 */
@Composable
private fun DaysGridSchedule(mode: ScheduleMode) {
    val scheduleViewModel = viewModel { ScheduleViewModel.createScheduleViewModel() }
    val holidays by scheduleViewModel.holidaysByDate.collectAsState()
    val isHighlighted by scheduleViewModel.combinedEnabled.collectAsState()
    // A drop gives a day index and an hour offset. The day index is turned into a date in the
    // settings zone before the event is moved.
    val onDrop = { event: CalendarItem, day: Int, hours: Float ->
        scheduleViewModel.moveEvent(event, toZonedDate(day, scheduleViewModel.settingsTimeZone.value), hours, 0)
    }
    Column {
        when (mode) {
            // Each grid remembers its scroll state in its own branch, so switching between modes
            // starts the new grid from its own scroll position. Resizing and cancelling go
            // straight to the schedule view model.
            ScheduleMode.ThreeDays -> ThreeDays(rememberScrollState(), isHighlighted, holidays, onDrop, scheduleViewModel::resizeEvent, scheduleViewModel::cancelReload)
            ScheduleMode.FiveDays -> FiveDays(rememberScrollState(), isHighlighted, holidays, onDrop, scheduleViewModel::resizeEvent, scheduleViewModel::cancelReload)
            else -> SevenDays(rememberScrollState(), isHighlighted, holidays, onDrop, scheduleViewModel::resizeEvent, scheduleViewModel::cancelReload)
        }
    }
}

/**
 * Today's title is drawn in the accent colour, every other day's in the primary content colour.
 */
@Composable
private fun DayHeader(day: DaySchedule) {
    Text(
        day.title,
        color = if (day.isToday) DesignSystem.colors.contentAccent else DesignSystem.colors.contentPrimary,
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp),
    )
}

/**
 * Modifier order matters here. The outer padding leaves a margin, the rounded background and the
 * click area cover the box inside it, and the inner padding only spaces out the content.
 */
@Composable
private fun ScheduleEventRow(event: ScheduleEventUi, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 2.dp)
            .background(DesignSystem.colors.backgroundMuted, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A thin brand-coloured bar at the start of the row.
        Box(
            Modifier
                .width(4.dp)
                .padding(vertical = 8.dp)
                .background(DesignSystem.colors.brand),
        )
        // An event with no time text is shown with the all-day label.
        Text(
            event.time ?: localizedString(StringKey.ALL_DAY),
            color = DesignSystem.colors.contentPrimary,
            modifier = Modifier.padding(horizontal = 8.dp),
        )
        Text(event.title, color = DesignSystem.colors.contentPrimary)
    }
}

/**
 * The top bar's actions: sync state, previous/next/today, then the schedule's toolbar (calendars,
 * the view mode menu, search) and settings.
 */
@Composable
fun FullDayTopBarActions(
    onCalendarsClick: () -> Unit,
    onPreviousClick: () -> Unit,
    onViewModeSelected: (ScheduleMode) -> Unit,
    onNextClick: () -> Unit,
    onTodayClick: () -> Unit,
    isTodayVisible: Boolean,
    viewMode: ScheduleMode,
    isSearchEnabled: Boolean,
    isSyncInProgress: Boolean,
    isOffline: Boolean,
    onSettingsClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    // The view-mode menu's open flag lives only in this composable. The calendar action opens it;
    // a choice or a dismissal closes it, and a choice is then reported to the caller.
    var isMenuExpanded by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Offline takes precedence over syncing; when both flags are false, neither label is
        // shown.
        if (isOffline) {
            Text(localizedString(StringKey.OFFLINE), color = DesignSystem.colors.busyText)
        } else if (isSyncInProgress) {
            Text(localizedString(StringKey.SYNCING), color = DesignSystem.colors.disabledText)
        }
        IconButton(onClick = onPreviousClick) {
            Icon(IconGroup.ChevronLeftOutlineMd, localizedString(StringKey.PREVIOUS))
        }
        // Today is offered only while today is off the page.
        if (!isTodayVisible) {
            TextButton(onClick = onTodayClick) { Text(localizedString(StringKey.TODAY)) }
        }
        IconButton(onClick = onNextClick) {
            Icon(IconGroup.getChevronRightOutlineMd, localizedString(StringKey.NEXT))
        }
        // The toolbar's own settings entry is hidden; settings are reached through the
        // SettingsButton after it.
        FullToolbarActions(
            onLayersClick = onCalendarsClick,
            onCalendarClick = { isMenuExpanded = true },
            onItemSelected = { mode ->
                isMenuExpanded = false
                onViewModeSelected(mode)
            },
            onSearchClick = onSearchClick,
            onDismiss = { isMenuExpanded = false },
            expanded = isMenuExpanded,
            scheduleType = viewMode,
            showSearch = isSearchEnabled,
            showMonth = true,
            showSdkSettings = false,
            onSdkSettingsClick = onSettingsClick,
        )
        SettingsButton(onSettingsClick)
    }
}

@Composable
fun SettingsButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(IconGroup.SettingsOutlineMd, localizedString(StringKey.SETTINGS), tint = DesignSystem.colors.contentPrimary)
    }
}

/**
 * Where a new event starts: on the selected day for a one-day page, else on the first day shown,
 * at the next whole hour when that day is today and at 9:00 otherwise.
 */
fun resolveNewEventTime(viewMode: ScheduleMode, selectedDate: Instant, visibleDate: Instant, timeZone: TimeZone): Instant {
    // A one-day page uses the selected date, any other mode the first visible date; only the
    // calendar date in the zone is kept.
    val day = if (viewMode == ScheduleMode.OneDay) selectedDate else visibleDate
    val date = day.toLocalDateTime(timeZone).date
    // The current time is read once, so the today check and the hour both come from the same
    // moment.
    val now = kotlinx.datetime.Clock.System.now()
    val startOfDay = date.atStartOfDayIn(timeZone)
    return if (now.toLocalDateTime(timeZone).date == date) {
        // Today gets the next whole hour, counted from midnight. For example, at 14:35 the result
        // is 15:00, and at 23:20 the hour is 24, which lands on the next day's midnight. Any other
        // day starts at 9:00.
        val hour = now.toLocalDateTime(timeZone).hour + 1
        startOfDay + hour.hours
    } else {
        startOfDay + 9.hours
    }
}
