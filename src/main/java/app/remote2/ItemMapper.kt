package app.remote2

import attendees.AttendeeDTO
import calendar.event.CalendarEvent
import quanotor.QuanoTor

/**
 * A null decision stays null instead of becoming an Unknown wrapper.
 */
fun AttendeeDTO.toModel() =
    CalendarEvent.User(
        uid       = uid,
        name      = name,
        email     = email,
        decision  = decision?.let { raw ->
            // Known values are matched case-insensitively; anything else keeps only the raw text
            val known = CalendarEvent.Decision.values().firstOrNull { it.apiName.equals(raw, ignoreCase = true) }
            // The raw text is kept even for known values.
            if (known == null) QuanoTor.Undefined(raw) else QuanoTor.Value(known, raw)
        },
        tz        = tz
    )
