/*
 * Reports each step of the calendar import flow as a named event on the given MapSink: screen
 * view, method switch, file or link input, start, completion, failure and exit prompt. Import
 * methods and calendar sources become labels through importMethodValue and calendarSourceValue.
 * Each callback sends at once and keeps no state, so event order is whatever order callers use.
 */
package app.analytics.calendar

import app.calendar.layerimport.CalendarSource
import app.calendar.layerimport.ImportMethod
import app.mapcall.MapSink

class ImportAnalytics(private val analytics: MapSink) : ImportEvents {

    override fun onCalendarScreenViewed(
        entryPoint: CalendarSource,
        importMethod: ImportMethod
    ) {
        analytics.send(
            "import_calendar_screen_view",
            mapOf(
                "entry_point" to calendarSourceValue(entryPoint),
                "import_type" to importMethodValue(importMethod)
            )
        )
    }

    override fun onImportMethodSwitched(
        previousMethod: ImportMethod,
        newMethod: ImportMethod
    ) {
        analytics.send(
            "import_method_switch",
            mapOf(
                "previous_method" to importMethodValue(previousMethod),
                "new_method" to importMethodValue(newMethod)
            )
        )
    }

    /**
     * The file type is always reported as "ics", whatever the caller does next.
     */
    override fun onFileSelectionInitiated() {
        analytics.send(
            "file_selection_initiated",
            mapOf("file_type" to "ics")
        )
    }

    /**
     * Size and extension are passed through unchanged, and the caller decides the unit of the
     * size.
     */
    override fun onFileSelected(fileSize: Long, fileExtension: String) {
        analytics.send(
            "file_selected",
            mapOf(
                "file_size" to fileSize,
                "file_extension" to fileExtension
            )
        )
    }

    override fun onImportStarted(
        importMethod: ImportMethod,
        targetCalendar: String
    ) {
        analytics.send(
            "import_process_started",
            mapOf(
                "import_method" to importMethodValue(importMethod),
                "target_calendar" to targetCalendar
            )
        )
    }

    /**
     * Only the duration is sent, in the caller's unit. Unlike the start and failure events, this
     * event carries no import method.
     */
    override fun onImportCompleted(importDuration: Long) {
        analytics.send(
            "import_process_completed",
            mapOf("import_duration" to importDuration)
        )
    }

    override fun onImportFailed(errorCode: String, importMethod: ImportMethod) {
        analytics.send(
            "import_process_failed",
            mapOf(
                "error_code" to errorCode,
                "import_method" to importMethodValue(importMethod)
            )
        )
    }

    /**
     * Unlike the toggle events in the layer classes, the validity flag is sent as a Boolean rather
     * than the string "true" or "false".
     */
    override fun onLinkInputChanged(
        linkLength: Int,
        isValidFormat: Boolean
    ) {
        analytics.send(
            "link_input_changed",
            mapOf(
                "link_length" to linkLength,
                "is_valid_format" to isValidFormat
            )
        )
    }

    /**
     * Sent with only the event name and no parameter map.
     */
    override fun onExitConfirmationShown() {
        analytics.send("import_exit_confirmation_modal_shown")
    }
}
