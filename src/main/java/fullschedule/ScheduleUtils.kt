package fullschedule

import app.schedule.ScheduleMode
import app.schedule.ScheduleDimensions
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.days
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Monday of the week that lies [weekOffset] weeks after the epoch.
internal fun weekStartFor(weekOffset: Int, timeZone: TimeZone): LocalDate {
    // Example: weekOffset 0 in UTC gives 1970-01-01, a Thursday with ordinal 3, so the result is
    // Monday 1969-12-29.
    val date = Instant.fromEpochSeconds(0)
        .plus((weekOffset * 7).days)
        .toLocalDateTime(timeZone)
        .date
    return date.minus(date.dayOfWeek.ordinal, DateTimeUnit.DAY)
}

internal fun coerceDp(
    value: Dp,
    min: Dp = ScheduleDimensions.MinHeight,
    max: Dp = ScheduleDimensions.MaxHeight,
): Dp = value.coerceIn(min, max)

internal fun DrawScope.fullDrawHourDividerLine(
    color: Color,
    hour: Int,
    hourHeight: Float,
) {
    val y = (hour * hourHeight).toFloat()
    drawLine(
        color = color,
        start = Offset(x = 0f, y = y),
        end = Offset(x = size.width, y = y),
        strokeWidth = 1.dp.toPx(),
    )
}

internal fun DrawScope.fullTimeLine(
    color: Color,
    y: Float,
) {
    drawLine(
        color = color,
        start = Offset(x = 0f, y = y),
        end = Offset(x = size.width, y = y),
        strokeWidth = 1.5f.dp.toPx(),
    )
}

internal fun minutesToDp(minuteOfDay: Long, hourHeight: Float): Dp =
    (hourHeight * (minuteOfDay / 60f)).dp

// Snaps a Dp value to a whole number of pixels.
internal fun roundToWholePixels(value: Dp, density: Density): Dp =
    with(density) { value.toPx().roundToInt().toDp() }

// Height of the all-day block for the given number of all-day events.
internal fun allDayBlockHeight(eventCount: Int, expanded: Boolean): Dp = when (eventCount) {
    0 -> 0.dp
    1 -> 32.dp
    2 -> 58.dp
    3 -> 84.dp
    else -> if (expanded) 26.dp * eventCount + 6.dp else 110.dp
}

internal fun isOutsideVisibleRange(
    selectedDay: Instant,
    today: Instant,
    timeZone: TimeZone,
    visibleDayCount: Int,
): Boolean {
    val startDay = selectedDay.toLocalDateTime(timeZone).date
    // The range is inclusive: a 3-day view starting Monday ends Wednesday.
    val endDay = startDay.plus(visibleDayCount - 1, DateTimeUnit.DAY)
    val todayDay = today.toLocalDateTime(timeZone).date
    // Dates are compared in the given zone, so the time of day is ignored.
    return todayDay < startDay || todayDay > endDay
}

internal fun ScheduleMode.resolveVisibleDay(
    selectedDay: Instant,
    today: Instant,
    timeZone: TimeZone,
): Instant = when (this) {
    ScheduleMode.OneDay, ScheduleMode.List -> selectedDay
    // Today wins while it is inside the visible range; otherwise the selected day is kept.
    ScheduleMode.ThreeDays -> if (isOutsideVisibleRange(selectedDay, today, timeZone, 3)) selectedDay else today
    ScheduleMode.FiveDays -> if (isOutsideVisibleRange(selectedDay, today, timeZone, 5)) selectedDay else today
    ScheduleMode.SevenDays -> if (isOutsideVisibleRange(selectedDay, today, timeZone, 7)) selectedDay else today
    // Month is never valid here; callers must not call this in Month mode.
    ScheduleMode.Month -> throw IllegalStateException()
}

internal fun DrawScope.todayTimeLine(
    primaryColor: Color,
    onPrimaryColor: Color,
    y: Float,
) {
    val thickCapWidth = 4.dp.toPx()
    val thickCapHalfHeight = 7.dp.toPx()
    val thickCapRadius = 8.dp.toPx()
    val thinStrokeHeight = 3.dp.toPx()
    val thinStrokeRadius = (thinStrokeHeight / 2)

    // The cap is thickCapHalfHeight tall in total and centred on y.
    drawRoundRect(
        color = primaryColor,
        topLeft = Offset(x = 0f, y = y - thickCapHalfHeight / 2),
        size = androidx.compose.ui.geometry.Size(width = thickCapWidth, height = thickCapHalfHeight),
        cornerRadius = CornerRadius(thickCapRadius),
    )

    // Drawn after the cap, this rectangle sits inside it with 20% insets and fills it with
    // onPrimaryColor, leaving a primary-coloured border. Swapping the draw order hides it.
    drawRoundRect(
        color = onPrimaryColor,
        topLeft = Offset(x = 0.2f * thickCapWidth, y = y - 0.4f * thickCapHalfHeight),
        size = androidx.compose.ui.geometry.Size(width = 0.6f * thickCapWidth, height = 0.8f * thickCapHalfHeight),
        cornerRadius = CornerRadius(0.8f * thickCapRadius),
    )

    drawRoundRect(
        color = primaryColor,
        topLeft = Offset(x = thickCapWidth + 1f, y = y - thinStrokeRadius),
        size = androidx.compose.ui.geometry.Size(width = size.width - (thickCapWidth + 1f), height = thinStrokeHeight),
        cornerRadius = CornerRadius(thinStrokeRadius),
    )

    drawRoundRect(
        color = onPrimaryColor,
        topLeft = Offset(x = thickCapWidth + 1f, y = y - 0.3f * thinStrokeHeight),
        size = androidx.compose.ui.geometry.Size(width = size.width - (thickCapWidth + 1f), height = 0.6f * thinStrokeHeight),
        cornerRadius = CornerRadius(0.3f * thinStrokeHeight),
    )
}
