/*
 * Draws a month as a column of week rows, Monday first, where each day cell reads focus,
 * selection, time zone and day kind from view models. MonthLayout splits the month into weeks and
 * hands the per-day content lambda to WeekRow. Month supplies that lambda, which picks the
 * highlight and background color and renders DayWithEventsView. A click first updates the calendar
 * view model, then notifies the caller.
 */
package calendar.schedule.month

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.compose.viewModel
import calendar.month.DayItem
import calendar.month.MonthInfo
import calendar.month.dayTypeOf
import calendar.month.weeksOfMonth
import calendar.month3.MonthModeAnimator
import app.week.AllDayEvents
import app.week.MonthViewModel
import app.design.compose.DesignSystem
import app.calendar.screen.LocalCalendarViewModel
import app.di6.createWeekViewModel
import app.calendar.ui2.CalendarItem
import androidx.compose.foundation.layout.BoxScope
import days.DayKind
import java.time.DayOfWeek

/**
 * Displays the days of a month as rows of weeks starting on Monday.
 *
 * Clicking a day selects it in the calendar view model and then calls [onDayClick].
 */
@Composable
public fun Month(
    monthInfo: MonthInfo,
    zoomState: MonthModeAnimator,
    onDayClick: () -> Unit,
) {
    MonthLayout(monthInfo = monthInfo) { day, width, events, allDayEvents, index, enabled ->
        val calendarViewModel = LocalCalendarViewModel.current
        val selectedDate = calendarViewModel.focusedDayInfo.collectAsState().value?.date
        // selectedDate comes from focusedDayInfo and may be null; today comes from
        // selectedDayInfo.
        val today = calendarViewModel.selectedDayInfo.collectAsState().value.date

        // viewModel returns the instance already held by the current owner, so the factory runs
        // only when none exists.
        val viewModel = viewModel<MonthViewModel> { MonthViewModel.createWeekViewModel() }
        // Until the events flow emits, dayTypeOf on the date supplies the kind.
        val dayType by viewModel.eventsForDate(day.date).collectAsState(initial = day.date.dayTypeOf())

        // today is matched first, so a day equal to both values shows TODAY.
        val highlight = when (day.date) {
            today -> DateMode.TODAY
            selectedDate -> DateMode.SELECTED
            else -> DateMode.DEFAULT
        }

        val backgroundColor = when (dayType) {
            DayKind.HOLIDAY -> DesignSystem.palette.holiday
            DayKind.WEEKEND -> DesignSystem.colors.weekend
            DayKind.WEEKDAY -> DesignSystem.colors.weekday
        }

        val date = day.date
        val timeZone = calendarViewModel.timeZone.collectAsState().value

        // A null index is passed as 0.
        DayWithEventsView(
            index ?: 0,
            date,
            width.value,
            timeZone,
            highlight,
            backgroundColor,
            { clickedDate ->
                calendarViewModel.selectLocalDay(clickedDate)
                // Runs after selectLocalDay, so the caller sees the new day already selected.
                onDayClick()
            },
            events,
            allDayEvents,
            zoomState,
            enabled,
        )
    }
}

@Composable
private fun MonthLayout(
    monthInfo: MonthInfo,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(
        day: DayItem,
        width: Dp,
        events: List<CalendarItem>,
        allDayEvents: AllDayEvents,
        index: Int?,
        enabled: Boolean,
    ) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Each entry of weeks becomes one WeekRow, and content is forwarded unchanged.
        val weeks = monthInfo.weeksOfMonth(DayOfWeek.MONDAY)

        for (days in weeks) {
            WeekRow(
                weekDays = days,
                dayContent = content,
            )
        }
    }
}
