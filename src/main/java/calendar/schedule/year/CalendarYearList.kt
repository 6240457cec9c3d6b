/*
 * Shows a scrollable list of years, one item per year counted up from offset, with a today button
 * over it. Each item's months come from YearViewModel.buildYearItems, fed with the time zone, the
 * selected day and the collected year items, and the year containing the selected day is flagged.
 * The today button scrolls back to that year, or opens the month screen once that year is already
 * first in the list.
 */
package calendar.schedule.year

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import app.calendar.screen.CalendarScreenRoute
import app.calendar.screen.LocalCalendarViewModel
import app.di.createViewModel
import app.di.resolve
import app.ui2.TodayButton
import calendar.month.MonthInfo
import calendar.year.YearItemUi
import calendar.year.YearViewModel
import kotlinx.coroutines.launch
import kotlinx.datetime.toLocalDateTime
import schedule2.ScheduleUnit
import schedule2.ScreenTracker

// Year shown by the first list item
private const val offset = 1970

@Composable
fun renderYearList(
    onMonthClick: (month: MonthInfo) -> Unit,
    navController: NavController
) {
    val yearItemViewModel = viewModel<YearViewModel>(
        factory = viewModelFactory {
            // Through this factory the view model is made by createViewModel, and viewModel()
            // returns the same instance on later recompositions.
            initializer { createViewModel(YearViewModel) }
        }
    )
    val calendarViewModel = LocalCalendarViewModel.current
    val timeZone = calendarViewModel.timeZone.collectAsState().value
    val yearItemMap = yearItemViewModel.yearItems.collectAsState().value
    val selectedDay = calendarViewModel.selectedDay.collectAsState().value
    val currentYear = selectedDay.toLocalDateTime(calendarViewModel.timeZone.value).year
    // currentPosition is read as a year and turned into a list index, so 2024 opens the list at
    // index 54.
    val initYear = calendarViewModel.currentPosition.collectAsState().value.toInt() - offset
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState(initYear, 0)
    // Reading firstVisibleItemIndex here makes scrolling recompose, which keeps the button's check
    // current.
    val visibleYear = listState.firstVisibleItemIndex + offset

    Box {
        LazyColumn(
            state = listState,
        ) {
            // One item per year, from 1970 to 2100
            items(131) { index ->
                val year = index + offset
                val months = yearItemViewModel.buildYearItems(
                    year, timeZone, selectedDay, yearItemMap
                )
                renderCalendarYear(
                    YearItemUi(
                        year, months, year == currentYear
                    ), onMonthClick
                )
            }
        }
        TodayButton {
            if (visibleYear != currentYear) {
                scope.launch {
                    val index = currentYear - offset
                    listState.animateScrollToItem(index)
                }
            } else {
                // Popping up to the month route inclusively removes any month entry already on the
                // back stack, so repeated presses don't stack month screens.
                navController.navigate(CalendarScreenRoute.Month.route) {
                    popUpTo(CalendarScreenRoute.Month.route) {
                        inclusive = true
                    }
                }
            }
            // Tracking runs after both branches.
            resolve(ScreenTracker).track(ScheduleUnit.Year)
        }
    }
}
