/*
 * Draws the year page and one month's grid of days. The year page passes its arguments straight to
 * renderYearList. MonthGrid writes the month's name in the device's first locale, then lays the
 * day cells out in rows of seven. Each cell's color comes from its DayCellState, and a cell is
 * bold when it is selected or its number is in eventDays. A cell can be tapped only when a click
 * handler is given and the day has an instant.
 */
package app.calendar.year

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.calendar.di.CALENDAR_TIME_ZONE
import app.calendar.month.MonthItemUi
import app.calendar.ui2.DayCellState
import app.calendar.ui2.DayItemUi
import app.calendar4.CalendarViewModel
import app.design.compose.DesignSystem
import app.holidays.GetHolidaysUseCase
import calendar.month.MonthInfo
import calendar.schedule.year.renderYearList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import org.koin.core.context.GlobalContext
import java.time.format.TextStyle

/** The year: the first commit's year list (twelve month grids a year); a tap opens the month. */
@Composable
fun YearSchedule(onMonthClick: (MonthInfo) -> Unit, navController: NavController) {
    // Both arguments go through unchanged, and nothing else is drawn here.
    renderYearList(onMonthClick, navController)
}

/** One month's grid of day cells, with the month's name above it. */
@Composable
fun MonthGrid(
    item: MonthItemUi,
    modifier: Modifier = Modifier,
    small: Boolean = false,
    eventDays: Set<Int> = emptySet(),
    onDayClick: ((DayItemUi) -> Unit)? = null,
) {
    // small shrinks the day numbers from 16 to 9 sp and the month name from 18 to 12 sp.
    val fontSize = if (small) 9.sp else 16.sp
    Column(modifier) {
        // Month.of throws for a month number outside 1..12, so item.monthInfo.month must be in
        // that range. The full standalone form is used because the name stands alone as a heading.
        Text(
            java.time.Month.of(item.monthInfo.month).getDisplayName(TextStyle.FULL_STANDALONE, LocalConfiguration.current.locales[0]),
            color = DesignSystem.colors.contentPrimary,
            fontWeight = FontWeight.Medium,
            fontSize = if (small) 12.sp else 18.sp,
        )
        // Each chunk of seven becomes one Row. Every cell has weight 1, so a full row splits the
        // width into sevenths. With 35 cells there are five full rows; with 31 there are four rows
        // and a last row of three, where each cell takes a third of the width.
        item.days.chunked(7).forEach { week ->
            androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth()) {
                week.forEach { day ->
                    val color = when (day.type) {
                        // The first matching branch wins, so only the day's type picks the color.
                        // Holidays and days off share the busy color.
                        DayCellState.HOLIDAY, DayCellState.DAY_OFF -> DesignSystem.colors.busyText
                        DayCellState.TODAY -> DesignSystem.colors.contentAccent
                        DayCellState.DISABLED -> DesignSystem.colors.disabledText
                        else -> DesignSystem.colors.contentPrimary
                    }
                    // eventDays holds day-of-month numbers, and they are matched against the
                    // cell's text. Text that is not an integer gives null, which is never in the
                    // set. For example, the text "14" with eventDays {3, 14} counts, while a blank
                    // cell never does.
                    val hasEvents = day.text.toIntOrNull() in eventDays
                    // isSelected == true treats a null selection as not selected. The semantics
                    // label replaces the visible number for accessibility services. Without a
                    // handler or an instant, no clickable modifier is added and the cell does not
                    // react to taps.
                    Text(
                        day.text,
                        color = color,
                        fontSize = fontSize,
                        textAlign = TextAlign.Center,
                        fontWeight = if (day.isSelected == true || hasEvents) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier
                            .weight(1f)
                            .semantics { contentDescription = day.semanticLabel }
                            .let { m -> if (onDayClick != null && day.instant != null) m.clickable { onDayClick(day) } else m },
                    )
                }
            }
        }
    }
}
