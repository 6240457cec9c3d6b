/*
 * Turns each user action around event marks into a named analytics event and sends it to the
 * MapSink. The actions cover the save-marks dialog, the change-marks bottom sheet and the
 * per-event mark dialog and sheet. The class keeps no state of its own, and its methods need no
 * call order. Boolean arguments are sent as strings, and marks are sent as maps built by
 * markToMap.
 */
package event.marks

import app.mapcall.MapSink
import app.marks.MarkUi

class AnalyticsEventMarkTracker(
    private val analytics: MapSink
) : EventMarkTracker {

    override fun logConfirmSaveMarksDialog() {
        analytics.send("confirm_save_marks_alert_dialog")
    }

    override fun logOpenChangeMarksBottomSheet() {
        analytics.send("open_change_marks_bottom_sheet")
    }

    /**
     * The flag is sent as text, so true arrives as "true" under apply_to_future.
     */
    override fun logConfirmSaveEventMark(applyToFuture: Boolean) {
        analytics.send("confirm_save_event_mark_alert_dialog",
            mapOf("apply_to_future" to applyToFuture.toString()))
    }

    /**
     * A null mark sends the string "missing" where a map would go, so the "mark" value is either a
     * Map or a String. For example, logSaveEventMark(null) sends save_event_mark with mark =
     * "missing".
     */
    override fun logSaveEventMark(mark: MarkUi?) {
        val markValue = mark?.let { markToMap(it) } ?: "missing"
        analytics.send("save_event_mark", mapOf("mark" to markValue))
    }

    override fun logChangeEventMark(mark: MarkUi?) {
        val markValue = mark?.let { markToMap(it) } ?: "missing"
        analytics.send("change_event_mark", mapOf("mark" to markValue))
    }

    override fun logShowSaveMarksDialog() {
        analytics.send("show_save_marks_alert_dialog")
    }

    override fun logHideSaveEventMarkDialog() {
        analytics.send("hide_save_event_mark_alert_dialog")
    }

    override fun logShowSaveEventMarkDialog() {
        analytics.send("show_save_event_mark_alert_dialog")
    }

    override fun logHideSaveMarksDialog() {
        analytics.send("hide_save_marks_alert_dialog")
    }

    override fun logCloseChangeMarksBottomSheet() {
        analytics.send("close_change_marks_bottom_sheet")
    }

    override fun logOpenChangeEventMarkBottomSheet(isViewingMode: Boolean) {
        analytics.send("open_change_event_mark_bottom_sheet",
            mapOf("isViewingMode" to isViewingMode.toString()))
    }

    override fun logCloseChangeEventMarkBottomSheet() {
        analytics.send("close_change_event_mark_bottom_sheet")
    }

    /**
     * Each mark becomes one map, in list order. An empty list still sends save_marks, with an
     * empty list under "marks".
     */
    override fun logSaveMarks(marks: List<MarkUi>) {
        val marksList = marks.map { markToMap(it) }
        analytics.send("save_marks", mapOf("marks" to marksList))
    }
}
