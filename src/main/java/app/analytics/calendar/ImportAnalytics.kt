package app.analytics.calendar

import app.calendar.layerimport.CalendarSource
import app.calendar.layerimport.ImportMethod
import app.mapcall.MapSink

/**
 * Events of the calendar import flow. Enum arguments go through calendarSourceValue and
 * importMethodValue before being put in a payload.
 */
class ImportAnalytics(private val analytics: MapSink) : ImportEvents {

    override fun onCalendarScreenViewed(
        entryPoint: CalendarSource,
        importMethod: ImportMethod
    ) {
        analytics.send(
            eventCode = "import_calendar_screen_view",
            payload = mapOf(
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
            eventCode = "import_method_switch",
            payload = mapOf(
                "previous_method" to importMethodValue(previousMethod),
                "new_method" to importMethodValue(newMethod)
            )
        )
    }

    /**
     * The file type is always "ics" here. This event carries no user choice.
     */
    override fun onFileSelectionInitiated() {
        analytics.send(
            eventCode = "file_selection_initiated",
            payload = mapOf("file_type" to "ics")
        )
    }

    /**
     * Size and extension are passed through unchanged, with no unit conversion in this class.
     */
    override fun onFileSelected(fileSize: Long, fileExtension: String) {
        analytics.send(
            eventCode = "file_selected",
            payload = mapOf(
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
            eventCode = "import_process_started",
            payload = mapOf(
                "import_method" to importMethodValue(importMethod),
                "target_calendar" to targetCalendar
            )
        )
    }

    /**
     * The duration is sent as given, so its unit is whatever the caller measured in.
     */
    override fun onImportCompleted(importDuration: Long) {
        analytics.send(
            eventCode = "import_process_completed",
            payload = mapOf("import_duration" to importDuration)
        )
    }

    /**
     * The error code is a caller-supplied string and is sent as is.
     */
    override fun onImportFailed(errorCode: String, importMethod: ImportMethod) {
        analytics.send(
            eventCode = "import_process_failed",
            payload = mapOf(
                "error_code" to errorCode,
                "import_method" to importMethodValue(importMethod)
            )
        )
    }

    /**
     * Only the link's length and a validity flag are sent, never the link text.
     */
    override fun onLinkInputChanged(
        linkLength: Int,
        isValidFormat: Boolean
    ) {
        // is_valid_format goes out as a Boolean, not as the "true"/"false" strings the toggle
        // events use.
        analytics.send(
            eventCode = "link_input_changed",
            payload = mapOf(
                "link_length" to linkLength,
                "is_valid_format" to isValidFormat
            )
        )
    }

    override fun onExitConfirmationShown() {
        analytics.send(eventCode = "import_exit_confirmation_modal_shown")
    }
}
