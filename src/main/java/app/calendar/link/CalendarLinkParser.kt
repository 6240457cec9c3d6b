/*
 * Maps a calendar deep link to a Screen: parseDeepLink parses the URL with Ktor, normalizes its
 * path segments, picks a query type from the path and event_id, then builds the matching screen
 * from query parameters. Date-time parameters go through parseDateTime, which URL-decodes them,
 * may append a zone's UTC offset and reads them with dateTimeParser. Any link that fits no known
 * shape yields Screen.UnknownScreen.
 */
package app.calendar.link

import calendar.event.CalendarEvent
import events.model.EventInitialModel
import app.screens.Screen
import app.timezone.ui.formatUtcOffset
import app.timezone.ui.parseZoneOrNull
import io.ktor.http.Url
import io.ktor.http.decodeURLQueryComponent
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional

/**
 * Matches the decision parameter against each Decision's apiName exactly; no match gives null, so
 * an unknown value just leaves the decision unset.
 */
private fun findDecision(decision: String): CalendarEvent.Decision? =
    CalendarEvent.Decision.entries.find { it.apiName == decision }

/**
 * Only the exact string "1" is true; "true", "0" or anything else is false.
 */
private fun parseFlag(flag: String): Boolean = flag == "1"

// Date and time separated by 'T' or a space, followed by an optional UTC offset.
private val dateTimeParser = DateTimeComponents.Format {
    year()
    chars("-")
    monthNumber()
    chars("-")
    dayOfMonth()
    alternativeParsing(
        {
            char(' ')
        },
    ) {
        char('T')
    }
    hour()
    char(':')
    minute()
    char(':')
    second()
    // The offset may be hours alone, as in +03, or the ISO form +03:00; without it the parsed
    // components carry no offset.
    optional {
        alternativeParsing(
            { offsetHours() },
        ) { offset(UtcOffset.Formats.ISO) }
    }
}

/**
 * Returns null when the value is null or does not match dateTimeParser. When zoneId is given, its
 * formatted UTC offset is appended after URL decoding; without zoneId any offset must come from
 * the value itself.
 */
private fun parseDateTime(
    value: String?,
    zoneId: TimeZone? = null,
): Instant? {
    return value
        ?.decodeURLQueryComponent()
        ?.let { it + zoneId?.let { it.formatUtcOffset() }.orEmpty() }
        ?.let(dateTimeParser::parseOrNull)
        ?.toInstantUsingOffset()
}

fun parseDeepLink(
    url: String?,
    zoneId: TimeZone?,
): Screen {
    if (url == null) return Screen.UnknownScreen
    val url = Url(url)

    // Blank segments are skipped only until the first non-blank one and kept after it, so a
    // trailing slash still counts in pathSegments.size even though the joined checks below filter
    // blanks out.
    val pathSegments = buildList {
        var listAllowBlanks = false
        url.pathSegments.forEach { str ->
            if (listAllowBlanks) {
                add(str)
            } else {
                if (!str.isBlank()) {
                    add(str)
                    listAllowBlanks = true
                }
            }
        }
    }

    val eventId = url.parameters["event_id"]

    // Create is tested before OpenEvent because a bare "/event" without event_id also starts with
    // "event".
    val queryType = when {
        // Because blanks are filtered before joining, a trailing slash after "day" does not change
        // the match.
        pathSegments.filter { it.isNotBlank() }.joinToString("/") == "day" -> QueryType.OpenDay
        // The bare "event" case checks the unfiltered list, so it needs exactly one segment with
        // no blank after it.
        pathSegments.filter { it.isNotBlank() }.joinToString("/") == "event/new" || (pathSegments.size == 1 && pathSegments.last() == "event" && eventId == null) -> QueryType.Create
        pathSegments.firstOrNull() == "event" || pathSegments.filter { it.isNotBlank() }.joinToString("/") == "api/add-event-invitation" -> QueryType.OpenEvent
        else -> QueryType.Unknown
    }

    return when (queryType) {
        QueryType.OpenEvent -> {
            // The id comes from event_id or the second path segment. It must parse as a Long, or
            // the result is UnknownScreen, yet it is passed on as the original string.
            val segments = pathSegments.filter { it.isNotBlank() }
            (
                when {
                    segments.isEmpty() -> null
                    // event?event_id=<id>
                    segments.first() == "event" && segments.size == 1 -> eventId
                    // event/<id>
                    segments.first() == "event" && segments.size == 2 -> segments[1]
                    // api/add-event-invitation
                    segments.joinToString("/") == "api/add-event-invitation" -> eventId
                    else -> null
                }
            )?.takeIf { it.toLongOrNull() != null }?.let {
                val decision = url.parameters["decision"]
                val applyToFuture = url.parameters["applyToFuture"]
                val uid = url.parameters["uid"]
                val layerId = url.parameters["layerId"]
                // No zone is passed here, so event_date can only use an offset written in the link
                // itself.
                val targetDate = parseDateTime(url.parameters["event_date"])
                Screen.EventBottomSheet(
                    eventId = it,
                    decision = decision?.let(::findDecision),
                    applyToFuture = applyToFuture?.let { it == "1" },
                    eventDate = targetDate,
                    uid = uid?.toLongOrNull(),
                    layerId = layerId,
                )
            } ?: Screen.UnknownScreen
        }

        QueryType.Create -> {
            // The link's own timeZone overrides the caller's zoneId for start and end, but only
            // the link's zone is stored in the model.
            val timeZone = url.parameters["timeZone"]?.decodeURLQueryComponent()?.let { it.parseZoneOrNull() }
            // "invited" and "attendees" are concatenated in that order with duplicates kept; no
            // entries gives null. isBroadcast holds only when both "is-broadcast" and
            // "addVeltevanLink" are "1".
            Screen.CreateEventBottomSheet(
                uid = url.parameters["uid"]?.toLongOrNull(),
                event = EventInitialModel(
                    title = url.parameters["title"]?.let {
                        // The title falls back to the name parameter when title is absent; either
                        // one is URL-decoded.
                        url.parameters["title"]
                    }?.decodeURLQueryComponent() ?: url.parameters["name"]
                        ?.decodeURLQueryComponent(),
                    description = url.parameters["description"]
                        ?.decodeURLQueryComponent(),
                    start = parseDateTime(url.parameters["start"], timeZone ?: zoneId),
                    end = parseDateTime(url.parameters["end"], timeZone ?: zoneId),
                    timeZone = timeZone,
                    location = url.parameters["location"]?.decodeURLQueryComponent(),
                    isAllDay = url.parameters["isAllDay"]?.let { parseFlag(it) },
                    participants = (
                        (url.parameters.getAll("invited") ?: emptyList()) + (
                            url.parameters.getAll(
                                "attendees",
                            ) ?: emptyList()
                            )
                        ).ifEmpty { null },
                    othersCanView = url.parameters["othersCanView"]?.let { parseFlag(it) },
                    addVeltevanLink = (
                        url.parameters["addVeltevanLink"]
                            ?.let { parseFlag(it) }
                            ?: false
                        ),
                    isBroadcast = (
                        url.parameters["is-broadcast"]
                            ?.let { parseFlag(it) }
                            ?: false
                        ) && (
                        (
                            url.parameters["addVeltevanLink"]
                                ?.let { parseFlag(it) }
                                ?: false
                            )
                        ),
                ),
            )
        }

        // show_date is passed through as given, without decoding or parsing.
        QueryType.OpenDay -> Screen.SchedulerDay(
            url.parameters["show_date"],
        )

        QueryType.Unknown -> Screen.UnknownScreen
    }
}
