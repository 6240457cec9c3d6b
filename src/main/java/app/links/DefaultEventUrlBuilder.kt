/*
 * Builds the web link to a single calendar event from a host, the event id and dates, with
 * optional layer and show-date query parameters.
 */
package app.links

import app.datetime.DateFormats
import app.system.UriEncoder
import kotlinx.datetime.Instant
import kotlinx.datetime.format

class DefaultEventUrlBuilder : EventUrlSource {
    override fun buildUrl(
        hostUrl: String,
        eventId: String,
        isParty: Boolean,
        eventDate: Instant,
        layerId: String?,
        showDate: Instant?
    ): String {
        // Only the full event timestamp goes through UriEncoder. The date-only show_date and the
        // layerId are added unencoded.
        val eventDateStr = eventDate.format(DateFormats.isoDateTimeFormat)
        val selectedDate = showDate?.let { it.format(DateFormats.isoDateFormat) }
        val eventDateStrEncoded = UriEncoder.encode(eventDateStr)

        // A null value becomes an empty string, so the parameter is left out of the query
        // entirely.
        val layerIdParam = layerId?.let { "&layerId=$it" }.orEmpty()
        val selectedDateParam = selectedDate?.let { "&show_date=$it" }.orEmpty()

        // For example, isParty true with no layerId or showDate gives
        // "/event/{id}?applyToFuture=1&event_date={encoded}" after the host.
        return "https://$hostUrl/event/$eventId" +
                "?applyToFuture=${if (isParty) "1" else "0"}" +
                "&event_date=$eventDateStrEncoded" +
                layerIdParam +
                selectedDateParam
    }
}
