/*
 * Sends analytics for the availability-status bottom sheet and its confirmation dialog through the
 * injected MapSink. Each public method maps to exactly one event name in the nested Action object.
 * The two methods that take an AvailabilityStatus attach it as a "status" parameter rendered by
 * toText. The rest go through sendWithDefaults with no parameters. The class holds no mutable
 * state and imposes no order between calls.
 */
package app.analytics.sheets

import app.mapcall.MapSink
import app.util3.AvailabilityStatus
import app.util3.toText

class AvailabilityStatusSheetAnalytics(
    private val analytics: MapSink,
) {

    fun trackOpenSheet() {
        sendWithDefaults(Action.OPEN_SELECT_AVAILABILITY_STATUS_BOTTOM_SHEET)
    }

    fun trackCloseSheet() {
        sendWithDefaults(Action.CLOSE_SELECT_AVAILABILITY_STATUS_BOTTOM_SHEET)
    }

    /**
     * Selecting a status and saving it are separate events with the same payload shape, so both
     * carry the status text under the same key.
     */
    fun trackSelectStatus(status: AvailabilityStatus) {
        send(
            Action.SELECT_AVAILABILITY_STATUS_AVAILABILITY_STATUS_BOTTOM_SHEET,
            mapOf("status" to status.toText())
        )
    }

    fun trackOpenConfirmation() {
        sendWithDefaults(Action.OPEN_CONFIRMATION_DIALOG_AVAILABILITY_STATUS_BOTTOM_SHEET)
    }

    fun trackDismissConfirmation() {
        sendWithDefaults(Action.DISMISS_CONFIRMATION_DIALOG_AVAILABILITY_STATUS_BOTTOM_SHEET)
    }

    fun trackConfirmStatus() {
        sendWithDefaults(Action.CONFIRM_CONFIRMATION_DIALOG_AVAILABILITY_STATUS_BOTTOM_SHEET)
    }

    fun trackSaveStatus(status: AvailabilityStatus) {
        send(
            Action.SAVE_AVAILABILITY_STATUS_AVAILABILITY_STATUS_BOTTOM_SHEET,
            mapOf("status" to status.toText())
        )
    }

    private fun send(eventName: String, params: Map<String, String>) {
        analytics.send(eventName, params)
    }

    /**
     * Calls the one-argument send overload, so this class attaches no parameters of its own to
     * these events.
     */
    private fun sendWithDefaults(eventName: String) {
        analytics.send(eventName)
    }

    /**
     * Action is private inside the companion, so these event names can be used only from this
     * class.
     */
    companion object {

        private object Action {

            const val OPEN_SELECT_AVAILABILITY_STATUS_BOTTOM_SHEET =
                "open_select_availability_status_bottom_sheet"

            const val CLOSE_SELECT_AVAILABILITY_STATUS_BOTTOM_SHEET =
                "close_select_availability_status_bottom_sheet"

            const val SELECT_AVAILABILITY_STATUS_AVAILABILITY_STATUS_BOTTOM_SHEET =
                "select_availability_status_availability_status_bottom_sheet"

            const val OPEN_CONFIRMATION_DIALOG_AVAILABILITY_STATUS_BOTTOM_SHEET =
                "open_confirmation_dialog_availability_status_bottom_sheet"

            const val DISMISS_CONFIRMATION_DIALOG_AVAILABILITY_STATUS_BOTTOM_SHEET =
                "dismiss_confirmation_dialog_availability_status_bottom_sheet"

            const val CONFIRM_CONFIRMATION_DIALOG_AVAILABILITY_STATUS_BOTTOM_SHEET =
                "confirm_confirmation_dialog_availability_status_bottom_sheet"

            const val SAVE_AVAILABILITY_STATUS_AVAILABILITY_STATUS_BOTTOM_SHEET =
                "save_availability_status_availability_status_bottom_sheet"

        }

    }

}
