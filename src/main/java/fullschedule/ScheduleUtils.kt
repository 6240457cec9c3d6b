/*
 * Holds the schedule grid's helper functions: date math for week starts and for the day a view
 * anchors on, conversions between minutes, Dp and whole pixels, DrawScope routines for hour
 * dividers and current-time lines, the all-day block height table, and autoscroll while dragging.
 * Most are pure functions of their arguments. scrollOnDrag is the stateful one: it takes the
 * previous Job and returns the one to keep, so the caller must store the result and pass it back
 * on the next pointer event.
 */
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
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

// Monday of the week that lies [weekOffset] weeks after the epoch.
internal fun weekStartFor(weekOffset: Int, timeZone: TimeZone): LocalDate {
    // The instant for week 0 converted to the local date in timeZone; in UTC this is 1970-01-01, a
    // Thursday.
    val date = Instant.fromEpochSeconds(0)
        .plus((weekOffset * 7).days)
        .toLocalDateTime(timeZone)
        .date
    // DayOfWeek ordinals start at Monday = 0, so subtracting the ordinal lands on Monday; a
    // Thursday, with ordinal 3, moves back three days.
    return date.minus(date.dayOfWeek.ordinal, DateTimeUnit.DAY)
}

/**
 * Clamps to [min, max]; coerceIn throws IllegalArgumentException when min is greater than max.
 */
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
    // hourHeight is taken as pixels here; hour 3 with 50f gives y = 150px, and the 1.dp line spans
    // the full draw width.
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

/**
 * Minutes are divided in floating point, so 90 minutes with hourHeight 48f gives 72.dp.
 */
internal fun minutesToDp(minuteOfDay: Long, hourHeight: Float): Dp =
    (hourHeight * (minuteOfDay / 60f)).dp

// Snaps a Dp value to a whole number of pixels.
internal fun roundToWholePixels(value: Dp, density: Density): Dp =
    with(density) { value.toPx().roundToInt().toDp() }

// Height of the all-day block for the given number of all-day events.
internal fun allDayBlockHeight(eventCount: Int, expanded: Boolean): Dp = when (eventCount) {
    // No all-day events collapse the block to zero height.
    0 -> 0.dp
    1 -> 32.dp
    2 -> 58.dp
    // Up to three events, the height grows 26.dp per event from 32.dp; beyond three it stays at
    // 110.dp collapsed or becomes 26.dp per event plus 6.dp expanded, so 5 events give 136.dp.
    3 -> 84.dp
    else -> if (expanded) 26.dp * eventCount + 6.dp else 110.dp
}

/**
 * The window starts on selectedDay's local date and covers visibleDayCount days, both ends
 * included; with a count of 3 starting on Monday, a Thursday today returns true, and a count of 0
 * makes every today outside.
 */
internal fun isOutsideVisibleRange(
    selectedDay: Instant,
    today: Instant,
    timeZone: TimeZone,
    visibleDayCount: Int,
): Boolean {
    val startDay = selectedDay.toLocalDateTime(timeZone).date
    val endDay = startDay.plus(visibleDayCount - 1, DateTimeUnit.DAY)
    val todayDay = today.toLocalDateTime(timeZone).date
    return todayDay < startDay || todayDay > endDay
}

/**
 * Multi-day modes anchor on today when today falls within the window that starts at selectedDay,
 * and otherwise keep selectedDay; Month throws IllegalStateException, so callers must not pass it.
 */
internal fun ScheduleMode.resolveVisibleDay(
    selectedDay: Instant,
    today: Instant,
    timeZone: TimeZone,
): Instant = when (this) {
    ScheduleMode.OneDay, ScheduleMode.List -> selectedDay
    ScheduleMode.ThreeDays -> if (isOutsideVisibleRange(selectedDay, today, timeZone, 3)) selectedDay else today
    ScheduleMode.FiveDays -> if (isOutsideVisibleRange(selectedDay, today, timeZone, 5)) selectedDay else today
    ScheduleMode.SevenDays -> if (isOutsideVisibleRange(selectedDay, today, timeZone, 7)) selectedDay else today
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

    // The cap is 4.dp wide and thickCapHalfHeight (7.dp) tall, centred on y, in primaryColor.
    drawRoundRect(
        color = primaryColor,
        topLeft = Offset(x = 0f, y = y - thickCapHalfHeight / 2),
        size = androidx.compose.ui.geometry.Size(width = thickCapWidth, height = thickCapHalfHeight),
        cornerRadius = CornerRadius(thickCapRadius),
    )

    // The inner cap is inset 20% of the width on each side and 10% of the height top and bottom,
    // so a primary rim stays around an onPrimary core; at density 2 that is 4.8 × 11.2 px inside 8
    // × 14 px.
    drawRoundRect(
        color = onPrimaryColor,
        topLeft = Offset(x = 0.2f * thickCapWidth, y = y - 0.4f * thickCapHalfHeight),
        size = androidx.compose.ui.geometry.Size(width = 0.6f * thickCapWidth, height = 0.8f * thickCapHalfHeight),
        cornerRadius = CornerRadius(0.8f * thickCapRadius),
    )

    // The thin bar starts 1px right of the cap, runs to the right edge and is 3.dp tall, centred
    // on y.
    drawRoundRect(
        color = primaryColor,
        topLeft = Offset(x = thickCapWidth + 1f, y = y - thinStrokeRadius),
        size = androidx.compose.ui.geometry.Size(width = size.width - (thickCapWidth + 1f), height = thinStrokeHeight),
        cornerRadius = CornerRadius(thinStrokeRadius),
    )

    // The onPrimary stripe keeps the middle 60% of the bar's height, leaving primary edges above
    // and below it.
    drawRoundRect(
        color = onPrimaryColor,
        topLeft = Offset(x = thickCapWidth + 1f, y = y - 0.3f * thinStrokeHeight),
        size = androidx.compose.ui.geometry.Size(width = size.width - (thickCapWidth + 1f), height = 0.6f * thinStrokeHeight),
        cornerRadius = CornerRadius(0.3f * thinStrokeHeight),
    )
}

/**
 * Scrolls [scrollState] while a dragged item is held near the top or bottom edge of the grid.
 * Returns the job that performs the scrolling, or null when the pointer left both edges.
 */
fun scrollOnDrag(
    pointerY: Float,
    edgeSize: Float,
    scrollSpeed: Float,
    topInset: Float,
    scrollState: ScrollState,
    boxCoordinates: LayoutCoordinates,
    job: Job?,
    coroutineScope: CoroutineScope,
): Job? {
    val boxPosition = boxCoordinates.positionInRoot()
    // Walks parentLayoutCoordinates up to the topmost layout, whose height bounds the pointer and
    // the visible part of the box.
    var root = boxCoordinates
    while (true) {
        root = root.parentLayoutCoordinates ?: break
    }
    val rootHeight = root.size.height.toFloat()
    val y = pointerY.coerceIn(0f, rootHeight)
    val boxTop = boxPosition.y
    // Only the part of the box above the root's bottom counts; root 2000, box top 300 and box
    // height 2500 give 1700.
    val visibleHeight = (min(boxCoordinates.size.height + boxTop, rootHeight) - boxTop).coerceAtLeast(0f)
    val yInBox = (y - boxTop).coerceIn(0f, visibleHeight)
    val scrollableHeight = (visibleHeight - topInset).coerceAtLeast(0f)
    // The edge zone is at least 10% of the scrollable band; with 1700 visible, topInset 100 and
    // edgeSize 100, scrollableHeight is 1600, edge is 160, the top zone is below 260 and the
    // bottom zone is above 1540.
    val edge = max(edgeSize, 0.1f * scrollableHeight)
    val bottomEdgeStart = topInset + scrollableHeight - edge
    val nearTop = yInBox < topInset + edge
    val nearBottom = yInBox > bottomEdgeStart
    // A new scroll starts only when no job is active, and the top is checked first; a still-active
    // job is returned unchanged whichever edge the pointer is at.
    if (nearTop && (job == null || !job.isActive)) {
        return coroutineScope.launch {
            // scrollSpeed is pixels per second, so 600px of remaining scroll at 1200 gives 0.5s, a
            // 500ms tween.
            val duration = scrollState.value / scrollSpeed
            scrollState.animateScrollTo(0, tween((1000 * duration).toInt()))
        }
    }
    if (nearBottom && (job == null || !job.isActive)) {
        return coroutineScope.launch {
            val duration = (scrollState.maxValue - scrollState.value) / scrollSpeed
            scrollState.animateScrollTo(scrollState.maxValue, tween((1000 * duration).toInt()))
        }
    }
    // Leaving both edge zones cancels any running scroll, and null tells the caller no job is
    // held.
    if (!nearBottom && !nearTop) {
        job?.cancel()
        return null
    }
    return job
}
