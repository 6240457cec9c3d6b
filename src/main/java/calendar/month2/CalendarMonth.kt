/*
 * Builds one month's calendar grid and renders it. The month's days are turned into a flat list of
 * DayItemUi, with blank items added before the first day and after the last so the list fills
 * whole Monday-first weeks. Each day gets its own Flow that reads the shared eventDays state and
 * reduces it to whether that date is an event day. The finished list goes to Body, which splits it
 * into rows of seven for DaysLine, under a Header showing the month name.
 */
package calendar.month2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.ui2.DayItemUi
import app.design.compose.DesignSystem
import app.localization.LocalizedString
import app.schedule.day.DaysLine
import app.time.period.CalendarDate
import app.time.period.Instant2
import app.time.period.ZoneId
import app.calendar.month.MonthEventDayUi
import app.ui.fullLabel
import daytype.DayType
import calendar.daytype.countDays
import calendar.daytype.dateToInstant
import calendar.daytype.getDayType
import calendar.month.MonthInfo
import calendar.ui.core.getString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.isoDayNumber

@Composable
fun CalendarMonth(
    monthInfo: MonthInfo,
    timeZone: ZoneId,
    holidays: Map<Instant2, DayType>,
    eventDays: StateFlow<Map<CalendarDate, MonthEventDayUi>>,
    onDayClick: (Instant2) -> Unit,
    today: Instant2,
    selectedDay: Instant2,
    modifier: Modifier = Modifier
) {
    val year = monthInfo.year
    val month = monthInfo.month
    val daysInMonth = countDays(year, month)
    // isoDayNumber runs from 1 for Monday to 7 for Sunday, so a month starting on a Wednesday (3)
    // gets two leading placeholders and a Monday start gets none.
    val weekdayOfFirstDay = CalendarDate(year, month, 1).dayOfWeek.isoDayNumber

    val dayViewsForMonth = mutableListOf<DayItemUi>()

    // Leading placeholders so the first day lands in its weekday column
    for (i in 1..<weekdayOfFirstDay) {
        dayViewsForMonth.add(DayItemUi.EMPTY)
    }

    // Only January's header carries the year; the empty string makes Header skip the subtitle for
    // every other month.
    val yearAsString = if (month == 1) {
        year.toString()
    } else {
        ""
    }

    for (i in 1..daysInMonth) {
        val instant = dateToInstant(year, month, i, timeZone)
        val date = LocalDateTime(year, month, i, 0, 0, 0).date

        val dayType = getDayType(instant, timeZone, today, holidays, selectedDay)

        // A cold Flow per day: nothing subscribes to eventDays until the day item collects it, and
        // each emitted map is then reduced to this date's Boolean by DayTypeCollector.
        val collector = object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                eventDays.collect(DayTypeCollector(collector, date))
            }
        }

        dayViewsForMonth.add(
            DayItemUi(
                text = i.toString(),
                semanticLabel = date.fullLabel(),
                type = dayType,
                isEventDay = collector,
                instant = instant,
                isSelected = instant == selectedDay
            )
        )
    }
    // Fill the last week up with placeholders
    while (dayViewsForMonth.size % 7 != 0) {
        dayViewsForMonth.add(DayItemUi.EMPTY)
    }
    Column(modifier = modifier) {
        // monthNames is read from zero, so month 1 maps to index 0.
        Header(getString(LocalizedString.monthNames[month - 1]), yearAsString)
        Spacer(modifier = Modifier.height(DesignSystem.sizes.sectionSpacing))
        Body(dayViewsForMonth, onDayClick)
    }
}

@Composable
private fun Body(
    days: List<DayItemUi>,
    onDayClick: (Instant2) -> Unit
) {
    // The padding in CalendarMonth keeps the size a multiple of seven, so this division drops no
    // days.
    val dayLinesCount = days.size / 7
    for (line in 0..<dayLinesCount) {
        // The range is inclusive, so row 1 takes indexes 7 through 13.
        DaysLine(days.slice((line * 7.. line * 7 + 6)), onDayClick)
    }

}

@Composable
private fun Header(
    title: String,
    subtitle: String
) {
    Row {
        Text(
            text = title,
            color = DesignSystem.color.primaryText,
            style = DesignSystem.typography.headerStyle,
        )
        if (subtitle.isNotEmpty()) {
            Text(text = subtitle,
                modifier = Modifier.padding(start = DesignSystem.sizes.textSpacing),
                color = DesignSystem.color.secondaryText,
                style = DesignSystem.typography.headerStyle,
            )
        }
    }
}
