/*
 * Formats time-zone offsets as UTC labels and builds the UI description for a zone. Offsets are
 * counted in minutes. getOffsetHours inverts the sign, so a negative value is printed with "+" and
 * a positive value with "-". Whole-hour offsets print only the hour count, while other offsets use
 * the hour-minute format.
 */
package app.timezone.ui

import app.datetime.DateFormats
import app.localization.StringTransform
import kotlin.math.abs
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.offsetAt

public fun TimeZone.toTimezoneUiDescription(
    selected: Boolean,
    offsetHours: Int,
    timezoneTranslationsUseCase: StringTransform,
): TimezoneUIDescription {
    val absOffset = abs(offsetHours)
    // Minutes times 60 gives seconds of day, so 330 becomes 05:30. Values must stay under 1440
    // minutes, or fromSecondOfDay rejects them.
    val timePeriod: LocalTime = LocalTime.fromSecondOfDay(absOffset * 60)
    val sign = if (offsetHours < 0) "+" else "-"
    // For example, -60 gives "(UTC+1)", while -330 gives "+" followed by 05:30 in
    // hourMinuteAltFormat.
    val time = if (offsetHours % 60 != 0) {
        timePeriod.format(DateFormats.hourMinuteAltFormat)
    } else {
        (absOffset / 60).toString()
    }

    return TimezoneUIDescription(
        tz = id,
        name = timezoneTranslationsUseCase.transform(id),
        description = "(UTC$sign$time)",
        isSelected = selected
    )
}

fun TimeZone.formatUtcOffset(): String {
    val offsetHours: Int = getOffsetHours()
    val absOffset = abs(offsetHours)
    val timePeriod: LocalTime = LocalTime.fromSecondOfDay(absOffset * 60)
    val hourMinuteAlt = DateFormats.hourMinuteAltFormat
    val format2: String = timePeriod.format(hourMinuteAlt)
    // Unlike formatUtcLabel, this always uses the hour-minute format, even for whole hours.
    return if (offsetHours < 0) "+$format2" else "-$format2"
}

// Current offset from UTC in minutes, with the sign inverted.
fun TimeZone.getOffsetHours(): Int {
    // The offset is taken at the current instant, so it follows daylight-saving changes.
    val localize: UtcOffset = offsetAt(Clock.System.now())
    val mod: Int = localize.totalSeconds / 60
    return -mod
}

/**
 * Returns null for any id that TimeZone.of rejects.
 */
fun String.parseZoneOrNull(): TimeZone? = runCatching { TimeZone.of(this) }.getOrNull()

fun TimeZone.formatUtcLabel(): String {
    val offsetHours: Int = getOffsetHours()
    val absOffset = abs(offsetHours)
    val timePeriod: LocalTime = LocalTime.fromSecondOfDay(absOffset * 60)

    val timeStr: String
    if (offsetHours % 60 != 0) {
        val hourMinuteAlt = DateFormats.hourMinuteAltFormat
        timeStr = timePeriod.format(hourMinuteAlt)
    } else {
        timeStr = (absOffset / 60).toString()
    }

    val sign = if (offsetHours < 0) "+" else "-"
    return "UTC$sign$timeStr"

}
