/*
 * Forwards time actions from the event bottom sheet to the MapSink as named events: opening,
 * confirming and dismissing the range picker, editing start and end times, and choosing or
 * searching a time zone. Parameters become strings before sending. Instants use toString, the zone
 * uses formatUtcLabel, and a search query is reduced to whether it is non-empty. The class keeps
 * no state between calls.
 */
package app.analytics.sheets

import app.mapcall.MapSink
import app.time.period.Instant2
import app.time.period.ZoneId
import app.timezone.ui.formatUtcLabel

class EventTimeAnalytics(private val analytics: MapSink) {
    /**
     * isStart chooses between the start and finish event names. Both carry the instant and the
     * all-day flag as strings.
     */
    fun openTimeRangePicker(isStart: Boolean, value: Instant2, isAllDay: Boolean) {
        analytics.send(
            if (isStart) "open_time_range_picker_start_event_bottom_sheet"
            else "open_time_range_picker_finish_event_bottom_sheet",
            mapOf("value" to value.toString(), "is_all_day" to isAllDay.toString())
        )
    }

    fun confirmTimeRange() = analytics.send("confirm_time_range_event_bottom_sheet")

    fun dismissTimeRange() = analytics.send("dismiss_time_range_event_bottom_sheet")

    /**
     * A null endTime is sent as the text "null", because Kotlin's toString on a nullable receiver
     * returns that string.
     */
    fun setStartTime(value: Instant2, endTime: Instant2?, utc: ZoneId) {
        analytics.send(
            "set_start_time_event_bottom_sheet",
            mapOf(
                "value" to value.toString(),
                "end_time" to endTime.toString(),
                "utc" to utc.formatUtcLabel()
            )
        )
    }

    fun setEndTime(value: Instant2, startTime: Instant2?) {
        analytics.send(
            "set_end_time_event_bottom_sheet",
            mapOf("value" to value.toString(), "start_time" to startTime.toString())
        )
    }

    fun setTimeZone(value: String) = analytics.send(
        "set_time_zone_event_bottom_sheet",
        mapOf("value" to value)
    )

    /**
     * Only whether the query has text is reported, never the text itself. An empty query gives
     * is_filled=false, and "Lon" gives true.
     */
    fun searchTimeZone(value: String) = analytics.send(
        "search_field_change_time_zone_bottom_sheet_in_event_bottom_sheet",
        mapOf("is_filled" to (value.length > 0).toString())
    )

    fun dismissTimeZoneBottomSheet() = analytics.send("dismiss_time_zone_bottom_sheet_in_event_bottom_sheet")

    companion object
}
