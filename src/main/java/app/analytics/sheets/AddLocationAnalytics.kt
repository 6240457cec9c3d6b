/*
 * Sends a MapSink event with no parameters when the add-location alert dialog in the event bottom
 * sheet is confirmed or dismissed.
 */
package app.analytics.sheets

import app.mapcall.MapSink

class AddLocationAnalytics(private val analytics: MapSink) {
    fun confirmAddLocationDialog() = analytics.send("confirm_alert_dialog_add_location_event_bottom_sheet")

    fun dismissAddLocationDialog() = analytics.send("dismiss_alert_dialog_add_location_event_bottom_sheet")

    companion object
}
