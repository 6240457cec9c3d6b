/*
 * Draws a horizontally paged strip of week rows, one per page, with seven day columns each. A week
 * index maps to its start date in the view model's time zone. While a swipe is in progress, each
 * column's graphicsLayer reads the pager state to slide the columns and fade the last one. Full
 * day-cell states are resolved only for the page the pager has settled on; other pages render
 * plain cells.
 */
package app.calendar.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.calendar.accessibility.dayContentDescription
import app.calendar.ui2.DayCellState
import app.calendar.ui2.DayItemUi
import app.calendar.holidays.HolidayUiModel
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.weeks.weekIndexToStartDate
import app.design.compose.DesignSystem
import app.schedule.day.DsDay
import app.time.period.CalendarDate
import app.time.period.Instant
import app.time.period.ZoneId
import app.ui.dayOfWeekLabel
import design.utils.dpToPx
import calendar.daytype.resolveDayCellState
import kotlinx.coroutines.flow.flowOf
import kotlin.math.abs
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus

private val weekRowHeight = 59.dp

@Composable
fun FullSevenWeekPager(
    weeksPagerState: PagerState,
    holidays: Map<CalendarDate, HolidayUiModel>
) {
    val density = LocalDensity.current
    val calendarVm = LocalCalendarViewModel.current
    val selectedDay: Instant by calendarVm.selectedDay.collectAsState()
    val zone: ZoneId by calendarVm.timeZone.collectAsState()
    // The 59dp start padding converted to pixels once. It is compared with the measured column
    // width to get the slide distance.
    val pagerWidth = remember { dpToPx(weekRowHeight, density) }
    val pageHeight = 52.dp

    // The start padding reserves a 59dp strip at the left of every page. With one page composed
    // beyond the viewport on each side, neighbouring weeks are ready when a swipe begins.
    HorizontalPager(
        state = weeksPagerState,
        contentPadding = PaddingValues(start = weekRowHeight),
        beyondViewportPageCount = 1
    ) { week ->
        val weekStart = weekIndexToStartDate(week, zone)
        // Stays 0 until the row is first laid out. Until then the slide distance uses the full
        // padding width.
        var dayWidth by remember { mutableStateOf(0f) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(pageHeight)
                .onGloballyPositioned { coordinates ->
                    dayWidth = coordinates.size.width / 7.0f
                },
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // dayOfWeek is an offset of 0 to 6 from the week's start date, not a weekday value.
            repeat(7) { dayOfWeek ->
                val day = weekStart.plus(dayOfWeek, DateTimeUnit.DAY)
                Column(
                    // Adjusts the day columns while the pager is being scrolled.
                    modifier = Modifier.graphicsLayer {
                        // Only the seventh column fades. At an offset fraction of 0.4, it is at
                        // 0.8 alpha on the current page and 0.7 on the other pages.
                        alpha = (
                            if (dayOfWeek == 6) {
                                if (weeksPagerState.currentPage == week) 1 - abs(weeksPagerState.currentPageOffsetFraction) / 2 else abs(weeksPagerState.currentPageOffsetFraction) / 2 + 0.5f
                            } else 1f
                        )
                        // Shift = (padding px − column px) / 2, scaled by the swipe progress. For
                        // example, with 177px and 150px the full shift is 13.5px to the left. The
                        // current page starts unshifted and moves left as |offset| grows. Other
                        // pages start fully shifted and move back as |offset| grows.
                        translationX = -((pagerWidth - dayWidth) / 2 * if (weeksPagerState.currentPage == week) abs(weeksPagerState.currentPageOffsetFraction) else 1 - abs(weeksPagerState.currentPageOffsetFraction))
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = dayOfWeekLabel(day.dayOfWeek),
                        modifier = Modifier.clearAndSetSemantics {},
                        color = DesignSystem.colors.weekdayText,
                        style = DesignSystem.typography.weekdayLabel
                    )
                    Spacer(Modifier.height(DesignSystem.spacing.weekdayGap))
                    // Becomes true only once scrolling settles on this page, so swipes do not
                    // recompute cell states mid-gesture.
                    val isCurrentMonth by remember { derivedStateOf { weeksPagerState.settledPage == week } }
                    DsDay(
                        DayItemUi(
                            day.dayOfMonth.toString(),
                            dayContentDescription(day),
                            if (isCurrentMonth) resolveDayCellState(
                                day.atStartOfDayIn(zone),
                                zone,
                                selectedDay,
                                holidays
                            ) else DayCellState.BASE,
                            flowOf(false),
                            day.atStartOfDayIn(zone)
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(DesignSystem.paddings.weekBottomGap))
    }
}
