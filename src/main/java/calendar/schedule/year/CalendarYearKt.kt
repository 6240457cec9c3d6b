/*
 * Draws a year view: the year number as a title above a grid of month cards, where each card shows
 * a localized month name and that month's days in rows of seven cells. renderCalendarYear hands
 * the year's months to renderAllMonth, which places them in rows of three and ties each card's
 * click to the month's MonthInfo. Each card then goes through renderMonthWithHeader, renderMonth
 * and renderDsDaysLine down to renderDsDay, which picks the text and background colors from the
 * cell's DayCellState. Spacing, colors and sizes come from DesignSystem, and the plain background
 * comes from MaterialTheme's surface color.
 */
package calendar.schedule.year

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import calendar.month.MonthInfo
import app.calendar.month.MonthItemUi
import app.calendar.ui2.DayCellState
import app.calendar.ui2.DayItemUi
import app.design.compose.DesignSystem
import app.calendar.theme.AppTheme.Dimensions
import app.localization.LocalizedString
import calendar.ui.core.getString
import calendar.year.YearItemUi

@Composable
internal fun renderCalendarYear(
    yearUi: YearItemUi,
    onMonthClick: (MonthInfo) -> Unit
) {
    Column {
        val year = yearUi.year.toString()
        val textStyle = DesignSystem.typography.yearTitle
        val colors = DesignSystem.colors
        val spacing = DesignSystem.spacing
        val yearModifier = Modifier
            .padding(horizontal = spacing.titleHorizontal)
            .fillMaxWidth()

        Text(
            text = year,
            style = textStyle,
            modifier = yearModifier,
            color = colors.textPrimary,
        )
        // The grid padding is passed in as a modifier and applied to the grid's outer Column, so
        // it insets the whole block of months but not the title.
        renderAllMonth(
            yearUi.months,
            onMonthClick,
            Modifier.padding(horizontal = spacing.gridHorizontal, vertical = spacing.gridVertical)
        )
    }
}

/**
 * The list needs at least 12 items, read in row-major order at index i * 3 + j; for example, row
 * 2, column 1 reads index 7. A shorter list throws IndexOutOfBoundsException, and items past index
 * 11 are never drawn.
 */
@Composable
private fun renderAllMonth(list: List<MonthItemUi>, onMonthClick: (MonthInfo) -> Unit, modifier: Modifier) {
    val rowModifier = Modifier.fillMaxWidth()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.monthRowGap)
    ) {
        // 4 rows of 3 months each
        for (i in 0..3) {
            Row(
                rowModifier,
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                for (j in 0..2) {
                    val it = list[(i * 3) + j]
                    // Modifier order matters here: weight(1f) splits the row equally and widthIn
                    // caps each card at 134dp. Clip comes before clickable so the click ripple
                    // stays inside the rounded card, and the padding comes last so it stays inside
                    // the clickable area.
                    renderMonthWithHeader(
                        it,
                        Modifier
                            .weight(1f)
                            .widthIn(max = 134.dp)
                            .clip(RoundedCornerShape(DesignSystem.corners.monthCard))
                            .clickable { onMonthClick(it.monthInfo) }
                            .padding(DesignSystem.spacing.cellPadding)
                    )
                }
            }
        }
    }
}

@Composable
private fun renderDsDay(dayItem: DayItemUi, modifier: Modifier) {
    // Because this when is used as an expression, it must cover every DayCellState, so a new state
    // needs a branch here and in the container color below.
    val fontColorCode = when (dayItem.type) {
        DayCellState.BASE -> DesignSystem.colors.textPrimary
        DayCellState.HOLIDAY -> DesignSystem.calendarColors.holidayText
        DayCellState.TODAY -> DesignSystem.colors.textOnAccent
        DayCellState.SELECTED -> DesignSystem.colors.textOnAccent
        DayCellState.DISABLED -> DesignSystem.colors.textDisabled
        DayCellState.DAY_OFF -> DesignSystem.colors.textPrimary
        DayCellState.EMPTY -> MaterialTheme.colorScheme.surface
    }
    // This color shows up only for TODAY and SELECTED cells, through the circle and the marker
    // below; every other state maps to the surface color.
    val containerColor = when (dayItem.type) {
        DayCellState.BASE -> MaterialTheme.colorScheme.surface
        DayCellState.HOLIDAY -> MaterialTheme.colorScheme.surface
        DayCellState.TODAY -> DesignSystem.calendarColors.todayBackground
        DayCellState.SELECTED -> DesignSystem.colors.selectedBackground
        DayCellState.DISABLED -> MaterialTheme.colorScheme.surface
        DayCellState.DAY_OFF -> MaterialTheme.colorScheme.surface
        DayCellState.EMPTY -> MaterialTheme.colorScheme.surface
    }

    Box(
        modifier
            .drawBehind {
                // The circle is drawn from the center of the cell's own bounds, so its size does
                // not depend on the text width.
                if (dayItem.type == DayCellState.TODAY || dayItem.type == DayCellState.SELECTED) {
                    drawCircle(color = containerColor, radius = DesignSystem.sizes.dayCircleRadius.toPx())
                }
            }
            .padding(vertical = DesignSystem.spacing.textPadding),
        contentAlignment = Alignment.Center
    ) {
        // EMPTY cells draw no content but still take their full width, so the weekday columns stay
        // lined up.
        if (dayItem.type != DayCellState.EMPTY) {
            if (dayItem.type == DayCellState.TODAY || dayItem.type == DayCellState.SELECTED) {
                // Box stacks its children in order, so this marker is drawn first and the day text
                // then sits on top of it.
                Box(
                    modifier = Modifier
                        .size(DesignSystem.sizes.dayMarker)
                        .background(containerColor, CircleShape)
                )
            }
            Text(
                text = dayItem.text,
                color = fontColorCode,
                fontSize = 10.sp,
                letterSpacing = (-0.1).em,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun renderDsDaysLine(list: List<DayItemUi>, modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier) {
        val maxWidth = maxWidth
        Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
            for (day in list) {
                // Each cell is given one seventh of the measured width; a 140dp line, for example,
                // gives 20dp cells.
                renderDsDay(day, Modifier.width(maxWidth / 7))
            }
        }
    }
}

@Composable
private fun renderMonth(month: List<DayItemUi>) {
    // split the month's days into week lines of 7
    for (i in 0 until month.size / 7) {
        // Line i takes indices 7i through 7i+6. Because size / 7 uses integer division, days past
        // the last full week are skipped; for example, 40 items give 5 lines and the last 5 items
        // are not shown.
        val line = mutableListOf<DayItemUi>()
        for (j in 0 until 7) {
            line.add(month[7 * i + j])
        }
        renderDsDaysLine(line)
    }
}

@Composable
private fun renderMonthWithHeader(monthItem: MonthItemUi, modifier: Modifier = Modifier) {
    // The month is 1-based while the name list is 0-based, so month 1 reads index 0. A value
    // outside the list's range throws.
    val monthName = getString(LocalizedString.monthNames[monthItem.monthInfo.month - 1])
    Column(modifier) {
        val textStyle = DesignSystem.typography.monthTitle
        val color = DesignSystem.colors.textSecondary
        Text(
            monthName,
            modifier = Modifier.padding(DesignSystem.spacing.textPadding),
            color = color,
            style = textStyle
        )
        // A gap the size of the cell padding keeps the month name apart from the first week line.
        Spacer(Modifier.size(DesignSystem.spacing.cellPadding))
        renderMonth(monthItem.days)
    }
}
