/*
 * Renders a horizontally paged week strip where each page shows a region header above a row of
 * selectable days. Each page gets its own events view model keyed by page index and passes that
 * model's day items and time zone to the top bar, while the selection and today come from a view
 * model shared through LocalVm. Holiday data is passed down unchanged from the caller and used to
 * type each day.
 */
package feature.schedule.week

import app.calendar.screen.LocalCalendarViewModel as LocalVm
import app.calendar.ui2.DayItemUi as DayItem
import app.calendar.DayPagerDayItemUi as DayPagerItem
import app.events.viewmodel.TimeZoneEventsViewModel
import app.design.compose.DesignSystem
import app.di6.createTimeZoneEventsViewModel
import app.schedule.day.DaysLine
import calendar.daytype.getDayType
import calendar.daytype.toDayTypes
import days.DayKind
import region.DsWeek as DsWeekRegion
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

@Composable
private fun WeekDaysRow(
    list: List<DayPagerItem>,
    timeZone: TimeZone,
    holidays: Map<LocalDate, DayKind>
) {
    val viewModel = LocalVm.current
    val selectedDay by viewModel.focusedDay.collectAsState()
    // The focused day drives the selection highlight, while the view model's selectedDay is what
    // getDayType receives as today.
    val currentDay = viewModel.selectedDay.collectAsState().value
    // Items are rebuilt only when the list, the selected day, today, the time zone or the holidays
    // change, so a new selection re-types every day in the row.
    val rememberedList = remember(list, selectedDay, currentDay, timeZone, holidays) {
        list.map {
            DayItem(
                text = it.day.toString(),
                semanticLabel = it.semanticLabel,
                type = getDayType(
                    dayInstant = it.instant,
                    timeZone = timeZone,
                    today = currentDay,
                    holidays = holidays.toDayTypes(timeZone),
                    selectedDay = selectedDay,
                ),
                isEventDay = flowOf(false),
                instant = it.instant,
                isSelected = it.instant == selectedDay,
            )
        }
    }
    DaysLine(
        items = rememberedList,
        onDayClick = viewModel::selectDay,
        modifier = Modifier.padding(horizontal = DesignSystem.spacing.horizontalPadding)
    )
}

@Composable
private fun WeekTopBar(
    list: List<DayPagerItem>,
    timeZone: TimeZone,
    holidays: Map<LocalDate, DayKind>
) {
    Column {
        DsWeekRegion(
            modifier = Modifier.padding(horizontal = DesignSystem.spacing.horizontalPadding)
        )
        Spacer(Modifier.height(DesignSystem.spacing.rowSpacing))
        WeekDaysRow(
            list = list,
            timeZone = timeZone,
            holidays = holidays
        )
    }
}

@Composable
fun WeekPager(
    weeksPagerState: PagerState,
    holidays: Map<LocalDate, DayKind>
) {
    HorizontalPager(state = weeksPagerState) { page ->
        // One view model per week page, keyed by the page index
        val vm: TimeZoneEventsViewModel = viewModel(key = page.toString()) {
            TimeZoneEventsViewModel.createTimeZoneEventsViewModel(page)
        }
        WeekTopBar(
            list = vm.items.collectAsState().value,
            timeZone = vm.timeZone.collectAsState().value,
            holidays = holidays
        )
    }
}
