package app.marks

import calendar.event.CalendarEvent
import calendar.event.hasRecurrence
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Calculates the vertical position and height parameters for a calendar event view.
 *
 * This function converts the event's start and end time into layout parameters
 * ([EventSizeParams]) representing the event's height and its vertical offset
 * relative to the rendered hour grid.
 *
 * ### How it works:
 *
 * 1. The number of rendered hour rows is determined by [buildHourLabels] and passed
 *    via [hourLabels]; this function does not recalculate it.
 * 2. The offset is measured in minutes from the 45th minute of the hour preceding
 *    the first rendered hour.
 * 3. The height is the event duration in minutes.
 *
 * Both values are divided by a scale that depends on the number of rendered hours.
 *
 * @return An [EventSizeParams] object containing the height and the vertical offset
 * for positioning and sizing the event view.
 * Returns zero values unless [hourLabels] has 2 or 3 entries.
 */
internal fun computePosition(
    start: Instant,
    end: Instant,
    timeZone: TimeZone,
    hourLabels: List<String>,
): EventSizeParams {
    // Only 2 or 3 labels give a divisor. Any other count yields zero height and zero offset.
    val hourHeightDp: Float = when (hourLabels.size) {
        2 -> 90f
        3 -> 150f
        else -> return EventSizeParams(0f, 0f)
    }

    val localStart = start.toLocalDateTime(timeZone)
    val startH = localStart.hour
    val startM = localStart.minute
    // With three labels, a 60-minute event gives 60 / 150 = 0.4.
    val heightDp =
        (end - start).inWholeMinutes / hourHeightDp

    // Labels come from buildHourLabels in "HH:00" form, so the part before the colon is the hour.
    val firstHourFromEvent = hourLabels[0].substringBefore(":").toInt()
    // The hour before the first label; the offset counts from its 45th minute
    val offsetHours = if (firstHourFromEvent == 0) 23 else {
        firstHourFromEvent - 1
    }

    // When the grid starts at "00:00", the baseline is 23:45 of the day before. A start in hour 0
    // then counts as hour 24, so 00:00 sits 15 minutes past the baseline.
    val startHourInGrid = if (startH == 0 && offsetHours != 0) 24 else startH
    // With labels from "09:00", a start at 09:30 gives (570 - 525) / 150 = 0.3.
    val offsetDp = (startHourInGrid * 60 + startM - (offsetHours * 60 + 45)) / hourHeightDp
    return EventSizeParams(heightDp, offsetDp)
}

/**
 * Determines hour labels based on the local start and end time of the event.
 *
 * Depending on the event duration and on where the event starts and ends within the hour,
 * 2 or 3 consecutive hours are shown. For events of at least an hour that start at or after
 * the 45th minute, the grid begins with the next hour.
 *
 * @param start The event start
 * @param end The event end
 * @param timeZone The time zone used to get the local start and end time
 * @return List of 2 or 3 formatted strings representing hours in "00:00", "23:00" format
 */
internal fun buildHourLabels(start: Instant, end: Instant, timeZone: TimeZone): List<String> {
    val localStart = start.toLocalDateTime(timeZone)
    val localEnd = end.toLocalDateTime(timeZone)
    val duration = end - start

    val startHour = localStart.hour
    val startMinute = localStart.minute
    val endMinute = localEnd.minute

    val hours =
        when {
            duration < 1.hours -> {
                // For an event under an hour, three labels are used only when it crosses into the
                // next hour and ends after that hour's :00. For example, 10:40–11:20 gives 10, 11
                // and 12.
                val isStartOnHour = localStart.hour == localEnd.hour && endMinute == 0
                val isEndOnHour = localStart.hour != localEnd.hour && endMinute > 0
                if (!isStartOnHour && isEndOnHour) {
                    listOf(startHour, startHour + 1, startHour + 2)
                } else {
                    listOf(startHour, startHour + 1)
                }
            }

            duration >= (1.hours + 30.minutes) -> {
                // A start at :45 or later drops the start hour. The :45 baseline keeps such a
                // start inside the grid, so 10:50 is 5 minutes in.
                if (startMinute >= 45) listOf(startHour + 1, startHour + 2)
                else listOf(startHour, startHour + 1, startHour + 2)
            }

            else -> {
                // Only an exact whole-hour span such as 10:00–11:00 keeps two labels. A
                // 23:00–00:00 span fails this check because the end hour wraps to 0.
                val isInclusive2HoursRange =
                    localStart.hour == localEnd.hour - 1 && startMinute == 0 && localEnd.minute == 0
                if (isInclusive2HoursRange) listOf(startHour, startHour + 1)
                else {
                    if (startMinute >= 45) listOf(startHour + 1, startHour + 2)
                    else listOf(startHour, startHour + 1, startHour + 2)
                }
            }
        }

    // Hours can reach 25, so 23, 24 and 25 become "23:00", "00:00" and "01:00".
    val labels =
        hours
            .map { hour -> hour % 24 }
            .map { hour -> hour.toString().padStart(2, '0') + ":00" }
    return labels
}

internal fun MarksStateUi.buildRangeState(applyToFuture: Boolean): CalendarEvent.Marks {
    // What gets stored is eventMark, not selectedMark.
    val eventMrk = eventMark?.markId
    val originalEvent = this.originalEvent
    val defaultMarkId = originalEvent?.marks?.default?.id

    // With no original event, or no recurrence, the mark covers the whole event, and null is
    // passed through unchanged.
    return if (originalEvent != null && originalEvent.hasRecurrence) {
        if (applyToFuture) {
            CalendarEvent.Marks.ofDefaultAndInstance(eventMrk, originalEvent.instanceStartTs)
        } else {
            when {
                // The selected mark matches the default one, so no mark is passed for this instance.
                (eventMrk == null && defaultMarkId == null) || (eventMrk != null && eventMrk == defaultMarkId) ->
                    CalendarEvent.Marks.ofInstance(originalEvent.instanceStartTs, null)

                // A default mark exists but no mark is selected
                defaultMarkId != null && eventMrk == null -> CalendarEvent.Marks.ofInstance(
                    originalEvent.instanceStartTs,
                    678L
                )

                else -> CalendarEvent.Marks.ofInstance(originalEvent.instanceStartTs, eventMrk)
            }
        }
    } else {
        CalendarEvent.Marks.ofDefault(eventMrk)
    }
}
