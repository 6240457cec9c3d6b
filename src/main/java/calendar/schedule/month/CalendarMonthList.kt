package calendar.schedule.month

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.calendar.screen.LocalCalendarViewModel
import app.design.compose.DesignSystem
import app.localization.LocalizedString
import calendar.month.MonthInfo
import calendar.month.fromMonthIndex
import calendar.month3.MonthModeAnimator
import calendar.ui.core.getString
import kotlinx.coroutines.flow.distinctUntilChanged

/** Months since 1970-01 that the list holds (to the end of 2169). */
private const val MONTH_COUNT = 200 * 12

/**
 * The month screen's list: every month under its name, as rows of weeks ([Month]). The month at
 * the top of the list is the calendar's shown month; a tapped day is selected, then [onDayClick].
 */
@Composable
fun CalendarMonthList(
    onDayClick: () -> Unit,
    navController: NavController,
    listScrollState: ListScrollState,
    modifier: Modifier = Modifier,
    zoomState: MonthModeAnimator,
) {
    val calendarViewModel = LocalCalendarViewModel.current
    val listState = listScrollState.listState
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { index -> calendarViewModel.selectMonth(MonthInfo.fromMonthIndex(index)) }
    }
    LazyColumn(state = listState, modifier = modifier.fillMaxSize()) {
        items(count = MONTH_COUNT, key = { it }) { index ->
            val month = MonthInfo.fromMonthIndex(index)
            Text(
                text = getString(LocalizedString.monthNames[month.month - 1]),
                style = DesignSystem.typography.monthTitle,
                color = DesignSystem.colors.contentPrimary,
                modifier = Modifier.padding(DesignSystem.spacing.small),
            )
            Month(month, zoomState, onDayClick)
        }
    }
}
