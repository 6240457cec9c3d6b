package app.repetition

import app.calendar.repetition.GetRepetitionDescriptionRequestDTORepetition
import app.time.IsoFormats
import calendar.event.CalendarEvent
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime

/**
 * A null due date stays null. Otherwise it is formatted with IsoFormats.dateFormat as its UTC
 * date.
 */
public fun CalendarEvent.Repetition.toDescription(): GetRepetitionDescriptionRequestDTORepetition =
    GetRepetitionDescriptionRequestDTORepetition(
    type = type?.value?.apiName,
    each = each,
    dueDate =
        dueDate?.let {
          it.toLocalDateTime(IsoFormats.utcZone).format(IsoFormats.dateFormat)
        },
    weeklyDays = days,
    )
