/*
 * Reports actions in an event's files section to the injected MapSink: opening and deleting
 * attachments, the all-files sheet, the add-attachment popup, the chosen attachment source and the
 * result of picking a file. Events without data go through sendWithDefaults, while the other two
 * first map their input to fixed strings. Action, Field and FieldValue are public companion
 * objects, so their names are visible outside the class.
 */
package app.analytics.sheets

import app.attachments2.AttachType
import app.mapcall.MapSink

class FilesSectionAnalytics(
    private val analytics: MapSink
) {

    fun trackOpenAttachment() {
        sendWithDefaults(Action.OPEN_ATTACHMENT_FILES_SECTION_IN_EVENT)
    }

    fun trackDeleteAttachment() {
        sendWithDefaults(Action.DELETE_ATTACHMENT_FILES_SECTION_IN_EVENT)
    }

    fun trackOpenAllFiles() {
        sendWithDefaults(Action.OPEN_ALL_FILES_BOTTOM_SHEET_FILES_SECTION_IN_EVENT)
    }

    fun trackCloseAllFiles() {
        sendWithDefaults(Action.CLOSE_ALL_FILES_BOTTOM_SHEET_FILES_SECTION_IN_EVENT)
    }

    fun trackShowAddAttachPopup() {
        sendWithDefaults(Action.SHOW_ADD_ATTACH_POPUP_FILES_SECTION_IN_EVENT)
    }

    /**
     * Dismissing the popup has its own event, separate from trackAddAttachClick, which reports the
     * source that was picked.
     */
    fun trackDismissChoosePopup() {
        sendWithDefaults(Action.DISMISS_CHOOSE_ATTACH_POPUP_FILES_SECTION_IN_EVENT)
    }

    /**
     * The when has no else branch, so adding an AttachType case stops compilation here until it
     * gets its own text. For example, Camera is sent as type = "camera".
     */
    fun trackAddAttachClick(type: AttachType) {
        val typeText = when (type) {
            AttachType.Gallery -> "gallery"
            AttachType.Camera -> "camera"
            AttachType.File -> "file"
        }

        analytics.send(
            Action.ADD_ATTACH_CLICK_FILES_SECTION_IN_EVENT,
            mapOf(
                Field.TYPE to typeText
            )
        )
    }

    /**
     * The Boolean is turned into text from FieldValue: true sends result = "success" and false
     * sends result = "failure".
     */
    fun trackFileSelected(success: Boolean) {
        val resultText = when(success) {
            true -> FieldValue.RESULT_SUCCESS
            false -> FieldValue.RESULT_FAILURE
        }

        analytics.send(
            Action.ON_FILE_SELECTED_FILES_SECTION_IN_EVENT,
            mapOf(
                Field.RESULT to resultText
            )
        )
    }

    private fun sendWithDefaults(
        eventName: String
    ) {
        // The one-argument send overload is used, so no parameters are attached.
        analytics.send(eventName)
    }

    companion object {

        object Action {

            const val OPEN_ATTACHMENT_FILES_SECTION_IN_EVENT = "open_attachment_files_section_in_event"

            const val DELETE_ATTACHMENT_FILES_SECTION_IN_EVENT = "delete_attachment_files_section_in_event"

            const val OPEN_ALL_FILES_BOTTOM_SHEET_FILES_SECTION_IN_EVENT =
                "open_all_files_bottom_sheet_files_section_in_event"

            const val CLOSE_ALL_FILES_BOTTOM_SHEET_FILES_SECTION_IN_EVENT =
                "close_all_files_bottom_sheet_files_section_in_event"

            const val SHOW_ADD_ATTACH_POPUP_FILES_SECTION_IN_EVENT =
                "show_add_attach_popup_files_section_in_event"

            const val DISMISS_CHOOSE_ATTACH_POPUP_FILES_SECTION_IN_EVENT =
                "dismiss_choose_attach_popup_files_section_in_event"

            const val ADD_ATTACH_CLICK_FILES_SECTION_IN_EVENT = "add_attach_click_files_section_in_event"

            const val ON_FILE_SELECTED_FILES_SECTION_IN_EVENT = "on_file_selected_files_section_in_event"

        }

        object Field {

            const val TYPE = "type"

            const val RESULT = "result"

        }

        object FieldValue {

            const val RESULT_SUCCESS = "success"

            const val RESULT_FAILURE = "failure"

        }

    }

}
