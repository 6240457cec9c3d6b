/*
 * Lays out one week as a row of equal whole-dp day cells and fills each cell through the caller's
 * dayContent slot. A view model is fetched or created once per owner, and its per-week flow, keyed
 * by weekNo, is collected as state. For each day, the current week state is queried for that
 * date's items and all-day events, and a loading flag is derived from it. These values go to
 * dayContent inside a box of the computed cell width, so the caller only draws one day.
 */
package calendar.schedule.month

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di6.createWeekViewModel
import app.week.AllDayEvents
import app.calendar.ui2.CalendarItem
import app.week.MonthViewModel
import app.week.WeekSource
import app.week.findDay
import app.week.findDayEvents
import calendar.month.DayItem
import calendar.month.WeekDays

@Composable
fun WeekRow(
    weekDays: WeekDays,
    modifier: Modifier = Modifier,
    dayContent: @Composable (BoxScope.(DayItem, Dp, List<CalendarItem>, AllDayEvents, weekNo: Int?, isWeekLoading: Boolean) -> Unit)
) {
    // The factory lambda only runs when no MonthViewModel exists yet for the current
    // ViewModelStoreOwner, so recompositions reuse the same instance.
    val viewModel = viewModel {
        MonthViewModel.createWeekViewModel()
    }
    // Until the flow emits, the state holds WeekSource.Initial, so every cell first renders with
    // isWeekLoading true.
    val weekUiState = viewModel.weekFlow(weekDays.weekNo)
        .collectAsState(initial = WeekSource.Initial)

    BoxWithConstraints {
        // Width left over after splitting the row into seven whole-dp day cells; used as side padding.
        val size = (maxWidth.value - maxWidth.value.toInt()).plus(maxWidth.value.toInt().rem(7))
        // For example, maxWidth 360.5 gives size 0.5 + 360 % 7 = 3.5, so daySize is (360.5 - 3.5)
        // / 7 = 51 dp with 1.75 dp of padding on each side.
        val daySize = ((maxWidth.value - size).div(7).toInt()).dp
        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = (size.div(2)).dp),
            horizontalArrangement =
                if (weekDays.isFirstWeekOfTheMonth) Arrangement.Center
                else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (day in weekDays.days) {
                // The state is read per day, so each cell sees the same snapshot within one
                // composition pass.
                val dayWeekUiState = weekUiState.value
                val marks = dayWeekUiState.findDayEvents(day.date)
                val dayEvents = dayWeekUiState.findDay(day.date)
                val weekNo: Int? = weekDays.weekNo
                // Loading stays true while a Loading state has no events on any day, so cached
                // events show without a spinner. Initial is always loading, and any other state
                // never is.
                val isWeekLoading = when (dayWeekUiState) {
                    is WeekSource.Loading -> {
                        dayWeekUiState.week.days.all { it.events.isEmpty() }
                    }
                    is WeekSource.Initial -> true
                    else -> false
                }
                // Unbounded wrapContentWidth lets each cell keep exactly daySize even if the
                // incoming constraint is narrower, centring any overflow.
                Box(
                    modifier = Modifier
                        .wrapContentWidth(Alignment.CenterHorizontally, unbounded = true)
                        .width(daySize),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The weekNo passed here may be null, and it is forwarded unchanged to the
                    // caller's content.
                    dayContent(day, daySize, marks, dayEvents, weekNo, isWeekLoading)
                }
            }
        }
    }
}
