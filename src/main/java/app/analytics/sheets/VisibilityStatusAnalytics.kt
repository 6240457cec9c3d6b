/*
 * Reports opening and closing the visibility-status sheet, and the saved EventVisibility. The
 * saved value is sent under the status key as its toKey string, so no enum name leaves this class.
 */
package app.analytics.sheets

import app.mapcall.MapSink
import app.visibility.EventVisibility
import app.visibility.toKey

class VisibilityStatusAnalytics(private val analytics: MapSink) {
    fun openSelectVisibilityStatus() {
        analytics.send("open_select_visibility_status_bottom_sheet")
    }

    fun closeSelectVisibilityStatus() {
        analytics.send("close_select_visibility_status_bottom_sheet")
    }

    fun saveVisibilityStatus(status: EventVisibility) {
        analytics.send("save_visibility_status_event_bottom_sheet", mapOf("status" to status.toKey()))
    }

    companion object
}
