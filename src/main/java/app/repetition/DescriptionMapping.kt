package app.repetition

import app.calendar.repetition.GetRepetitionDescriptionRequestDTORepetition
import app.time.IsoFormats
import calendar.event.CalendarEvent
import kotlinx.datetime.format
import kotlinx.datetime.offsetAt

/**
 * A null due date stays null. Otherwise it is formatted with IsoFormats.dateFormat at the UTC
 * offset for that date.
 */
public fun CalendarEvent.Repetition.toDescription(): GetRepetitionDescriptionRequestDTORepetition =
    GetRepetitionDescriptionRequestDTORepetition(
    type = type?.value?.toApiName(),
    each = each,
    dueDate =
        dueDate?.let {
          it.format(IsoFormats.dateFormat,
              IsoFormats.utcZone.offsetAt(it))
        },
    days = days,
    )
