/*
 * Turns scheduled event instances into agenda rows and builds date separators between days.
 * toUiItem first resolves a colour. It then builds, in this order, a task row, a since/until row
 * for short cross-midnight events, an all-day row, or a timed range row. Dates are formatted with
 * the zone offset at each instant.
 */
package app.calendar.tasks

import app.calendar.layer.CalendarLayer
import app.datetime.DateFormats
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.marks.EventColor
import app.marks.MarkUi
import app.marks.toPaletteColor
import app.strings.CalendarText
import app.time.period.DateFormatter
import app.time.period.Instant2
import app.time.period.ZoneId
import app.translation.translateOrKey
import app.util.format
import app.zentarel.ZentaRel
import calendar.layer.paletteColorOf
import calendar.event.CalendarEvent
import calendar.event.EventId
import calendar.event.EventType
import calendar.event.ScheduleCalendarEvent
import calendar.event.spansMultipleDays
import java.time.DayOfWeek
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime

/**
 * Produces a separator heading: the day-month text, a comma, then the lowercased weekday name. If
 * the instant falls on today's local date, the localized word for today replaces the weekday.
 */
private fun formatDateWithDay(
    instant: Instant2,
    ts: ZoneId,
    today: Instant2,
    translationsUseCase: MonthSymbols,
): String {
    val day = DateFormatter.format(
        instant,
        DateFormats.dayMonthFormat(MonthNames(translationsUseCase.getMonthsAbbreviation(true).map { it.toString() })),
        ts.offsetAt(instant)
    )
    val eventDate = instant.toLocalDateTime(ts).date
    val dayOfWeek = if (eventDate == today.toLocalDateTime(ts).date) {
        translationsUseCase.getSymbol(CalendarText.TODAY)
    } else {
        translationsUseCase.getSymbol(eventDate.dayOfWeek.toWeekday())
    }.lowercase()
    return "$day, $dayOfWeek"
}

/**
 * Uses the offset in effect at the instant itself, so daylight-saving changes apply to each value
 * separately.
 */
private fun formatDate(instant: Instant2, ts: ZoneId): String = DateFormatter.format(
    instant,
    DateFormats.combinedFormat,
    ts.offsetAt(instant),
)

private fun DayOfWeek.toWeekday() = when (this) {
    DayOfWeek.MONDAY -> LocalizedString.MONDAY
    DayOfWeek.TUESDAY -> LocalizedString.TUESDAY
    DayOfWeek.WEDNESDAY -> LocalizedString.WEDNESDAY
    DayOfWeek.THURSDAY -> LocalizedString.THURSDAY
    DayOfWeek.FRIDAY -> LocalizedString.FRIDAY
    DayOfWeek.SATURDAY -> LocalizedString.SATURDAY
    else -> LocalizedString.SUNDAY
}

/**
 * Looks up the layer id configured for this instance (or the event's default mark if the
 * instance has no explicit mark) and returns the colour of the mark with that id. Returns null
 * when no layer id is configured, no mark matches it, or the mark has no colour.
 */
private fun findLayerColor(scheduleEvent: ScheduleCalendarEvent, layers: List<ZentaRel>): EventColor? {
    val layerId = scheduleEvent.event.marks?.instances?.get(scheduleEvent.instanceTs)?.id
        ?: scheduleEvent.event.marks?.default?.id
    return layerId?.let { id -> layers.firstOrNull { it.id == id } }?.color?.let { MarkUi.fromColorName(it) }
}

/**
 * Builds a timed row whose time is the instance timestamp. The description falls back from name to
 * description to empty before translateOrKey.
 */
private fun buildEventUi(
    scheduleEvent: ScheduleCalendarEvent,
    title: String,
    color: EventColor,
    background: AgendaItemUi.EventItemUi.EventBackground,
) = AgendaItemUi.EventItemUi.EventUi(
    time = scheduleEvent.instanceTs,
    id = EventId.fromEvent(scheduleEvent.event),
    title = title,
    color = color,
    background = background,
    description = (scheduleEvent.event.name ?: scheduleEvent.event.description ?: "").translateOrKey(),
    layerId = scheduleEvent.event.layerId,
)

/**
 * Returns a separator only when time starts a new local day compared with previousTime. A null
 * previousTime always yields one, and a null time yields none. Example: previous 22:00 Monday and
 * time 09:00 Tuesday give a Tuesday heading, while 08:00 and 17:00 on the same day give null.
 */
fun buildSeparator(
    previousTime: Instant2?,
    time: Instant2?,
    timeZone: ZoneId,
    today: Instant2,
    translationsUseCase: MonthSymbols,
): AgendaItemUi.Separator? {
    val time = time ?: return null
    val prevDate = previousTime?.toLocalDateTime(timeZone)?.date
    val currentDate = time.toLocalDateTime(timeZone).date
    if (prevDate == currentDate) return null
    return AgendaItemUi.Separator(
        time = time,
        title = formatDateWithDay(time, timeZone, today, translationsUseCase),
    )
}

/**
 * Formats start and end separately and joins them with a spaced dash.
 */
fun CalendarEvent.formatRange(timeZone: ZoneId): String {
    val startDate = formatDate(startTs, timeZone)
    val endDate = formatDate(endsTs, timeZone)
    return "$startDate - $endDate"
}

fun ScheduleCalendarEvent.toUiItem(
    layers: List<CalendarLayer>,
    timeZone: ZoneId,
    marks: List<ZentaRel>,
    translationsUseCase: MonthSymbols,
): AgendaItemUi.EventItemUi {
    // A matching mark colour wins; otherwise the layer's palette colour is used.
    val color = findLayerColor(this, marks) ?: event.paletteColorOf(layers).toPaletteColor()

    // Tasks return before the background is computed. Their title is the task's start date and
    // their description is the name only.
    if (event.type?.value == EventType.TASK) {
        return AgendaItemUi.EventItemUi.TaskUi(
            time = instanceTs,
            id = EventId.fromEvent(event),
            title = formatDate(event.startTs, timeZone),
            color = color,
            description = (event.name ?: "").translateOrKey(),
            layerId = event.layerId,
            instanceStartTs = instanceTs,
            isAllDay = event.isAllDay == true,
            isDone = event.isDone,
        )
    }

    // isAttending is checked first, so an event flagged as both attending and maybe gets Fill.
    val background = when {
        event.isAttending -> AgendaItemUi.EventItemUi.EventBackground.Fill
        event.isMaybe -> AgendaItemUi.EventItemUi.EventBackground.Striped
        else -> AgendaItemUi.EventItemUi.EventBackground.Muted
    }

    // Multi-day event shorter than a day: show "since"/"until" instead of a range
    if (event.spansMultipleDays(timeZone) && (event.endsTs - event.startTs).inWholeDays < 1) {
        // The instance at the event's start shows "since" with the start, and any other instance
        // shows "until" with the end. Example: an event from 23:00 to 01:00 the next day shows
        // since 23:00 on the first day and until 01:00 on the second.
        val title = if (event.startTs == instanceTs) {
            translationsUseCase.getSymbol(LocalizedString.SINCE).format(formatDate(event.startTs, timeZone))
        } else {
            translationsUseCase.getSymbol(LocalizedString.UNTIL).format(formatDate(event.endsTs, timeZone))
        }
        return buildEventUi(this, title, color, background)
    }

    // Reached by all-day events and by multi-day events lasting at least a whole day. The title is
    // the name, falling back to the description.
    if (event.isAllDay == true || event.spansMultipleDays(timeZone)) {
        return AgendaItemUi.EventItemUi.AllDayEventUi(
            time = instanceTs,
            id = EventId.fromEvent(event),
            title = (event.name ?: event.description ?: "").translateOrKey(),
            color = color,
            background = background,
            layerId = event.layerId,
        )
    }

    // Remaining timed events use the start-to-end range as their title.
    return buildEventUi(this, event.formatRange(timeZone), color, background)
}
