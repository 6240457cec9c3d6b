/*
 * Draws a 52dp-high header row for a schedule view: a fixed 59dp pager on the left and a pager
 * sized from columnSize on the right. Each page shows a short weekday label above a DsDay cell.
 * Both pagers turn a page index into a date counted in days from the Unix epoch in the view
 * model's time zone, so a page is one day, not one week. The left pager reads one day earlier than
 * the right for the same index, and only the right pager's cells get a state computed from the
 * focused day and the holidays map.
 */
package fullschedule

import app.calendar.screen.LocalCalendarViewModel
import app.calendar.ui2.DayCellState
import app.calendar.ui2.DayItemUi
import app.design.compose.DesignSystem
import app.schedule.day.DsDay
import app.ui.createColumnSizer
import app.ui.fullLabel
import calendar.daytype.dayType
import calendar.ui.core.shortLabel
import days.DayKind
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days

@Composable
fun FullWeekPager(
    weeksPagerState: PagerState,
    offsetElementState: PagerState,
    columnSize: Int,
    holidays: Map<LocalDate, DayKind>
) {
    val viewModel = LocalCalendarViewModel.current
    // Collecting focusedDay and timeZone as state recomposes both pagers when either changes, so
    // every visible date and cell state is derived again.
    val selectedDay = viewModel.focusedDay.collectAsState().value
    val timeZone = viewModel.timeZone.collectAsState().value
    Row(
        modifier = Modifier
            .height(52.dp)
    ) {
        HorizontalPager(
            state = offsetElementState,
            modifier = Modifier.width(59.dp)
        ) { pageIndex ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The minus one makes index n here show the date one day before index n in the
                // weeks pager; in UTC, page 1 shows 1970-01-01 while weeks page 1 shows
                // 1970-01-02.
                val day = weekForOffset(pageIndex - 1, timeZone)
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val weekLabel = day.dayOfWeek.shortLabel()
                    val style = DesignSystem.typography.labelSmall
                    Text(
                        text = weekLabel,
                        modifier = Modifier
                            .clearAndSetSemantics {
                            },
                        color = DesignSystem.colors.textTertiary,
                        style = style,
                    )
                    Spacer(Modifier.height(DesignSystem.spacing.extraSmall))
                    DsDay(
                        day = DayItemUi(
                            text = day.dayOfMonth.toString(),
                            semanticLabel = day.fullLabel(),
                            type = DayCellState.DISABLED,
                            isEventDay = flowOf(false),
                            instant = day.atStartOfDayIn(timeZone),
                        ),
                    )
                }
            }
        }
        HorizontalPager(
            state = weeksPagerState,
            pageSize = createColumnSizer(columnSize)
        ) { pageIndex ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                val day = weekForOffset(pageIndex, timeZone)
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val weekLabel = day.dayOfWeek.shortLabel()
                    val style = DesignSystem.typography.labelSmall
                    Text(
                        text = weekLabel,
                        modifier = Modifier
                            .clearAndSetSemantics {
                            },
                        color = DesignSystem.colors.textSecondary,
                        style = style,
                    )
                    Spacer(Modifier.height(DesignSystem.spacing.extraSmall))
                    DsDay(
                        day = DayItemUi(
                            text = day.dayOfMonth.toString(),
                            semanticLabel = day.fullLabel(),
                            type = day.atStartOfDayIn(timeZone).dayType(timeZone, selectedDay, holidays),
                            isEventDay = flowOf(false),
                            instant = day.atStartOfDayIn(timeZone),
                        ),
                    )
                }
            }
        }
    }
    // This spacer is outside the Row, so it is emitted after the row in the caller's layout.
    Spacer(Modifier.height(DesignSystem.paddings.medium))
}

// Maps a pager index to the date that lies that many days after the Unix epoch.
private fun weekForOffset(offset: Int, timeZone: TimeZone): LocalDate {
    val current = Instant.fromEpochSeconds(0L).plus(offset.days)
    return current.toLocalDateTime(timeZone).date
}
