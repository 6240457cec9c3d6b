/*
 * Reports analytics for the decision-commentary bottom sheet and the decision buttons through the
 * injected MapSink. Open, dismiss and confirm send only an event name via sendWithDefaults. The
 * other three build a parameter map keyed by the private Field constants and pass it through send.
 * Values are typed Any, so some events carry Booleans and others strings.
 */
package app.analytics.sheets

import app.mapcall.MapSink
import app.util3.DecisionStatus
import app.util3.toText

class DecisionCommentaryAnalytics(
    private val analytics: MapSink,
) {

    fun trackOpenCommentary() {
        sendWithDefaults(Action.OPEN_DECISION_COMMENTARY_BOTTOM_SHEET_EVENT_BOTTOM_SHEET)
    }

    fun trackDismissCommentary() {
        sendWithDefaults(Action.DISMISS_DECISION_COMMENTARY_BOTTOM_SHEET_EVENT_BOTTOM_SHEET)
    }

    fun trackConfirmCommentary() {
        sendWithDefaults(Action.CONFIRM_DECISION_COMMENTARY_BOTTOM_SHEET_EVENT_BOTTOM_SHEET)
    }

    /**
     * Only whether the text has a non-whitespace character is reported, never the commentary
     * itself: "  " gives false and "ok" gives true. The Boolean is passed as is, not as text.
     */
    fun trackCommentaryChanged(commentary: String) {
        send(
            Action.DECISION_COMMENTARY_VALUE_CHANGED_EVENT_BOTTOM_SHEET,
            mapOf(Field.IS_FILLED to commentary.isNotBlank())
        )
    }

    /**
     * A null isApplyToAll becomes the string "null" through Kotlin's nullable toString, so the
     * three states arrive as "true", "false" or "null".
     */
    fun trackDecisionClick(decision: DecisionStatus, isApplyToAll: Boolean?) {
        send(
            Action.DECISION_CLICK_EVENT_BOTTOM_SHEET,
            mapOf(
                Field.DECISION to decision.toText(),
                Field.APPLY_TO_ALL to isApplyToAll.toString(),
            )
        )
    }

    /**
     * The result string is forwarded unchanged under the result key.
     */
    fun trackDecisionSaved(result: String) {
        send(
            Action.ON_DECISION_SAVED_EVENT_BOTTOM_SHEET,
            mapOf(Field.RESULT to result)
        )
    }

    private fun send(
        eventName: String,
        params: Map<String, Any>,
    ) {
        analytics.send(eventName, params)
    }

    private fun sendWithDefaults(eventName: String) {
        analytics.send(eventName)
    }

    companion object {

        private object Action {

            const val OPEN_DECISION_COMMENTARY_BOTTOM_SHEET_EVENT_BOTTOM_SHEET =
                "open_decision_commentary_bottom_sheet_event_bottom_sheet"

            const val DISMISS_DECISION_COMMENTARY_BOTTOM_SHEET_EVENT_BOTTOM_SHEET =
                "dismiss_decision_commentary_bottom_sheet_event_bottom_sheet"

            const val CONFIRM_DECISION_COMMENTARY_BOTTOM_SHEET_EVENT_BOTTOM_SHEET =
                "confirm_decision_commentary_bottom_sheet_event_bottom_sheet"

            const val DECISION_COMMENTARY_VALUE_CHANGED_EVENT_BOTTOM_SHEET =
                "decision_commentary_value_changed_event_bottom_sheet"

            const val DECISION_CLICK_EVENT_BOTTOM_SHEET =
                "decision_click_event_bottom_sheet"

            const val ON_DECISION_SAVED_EVENT_BOTTOM_SHEET =
                "on_decision_saved_event_bottom_sheet"

        }

        private object Field {

            const val IS_FILLED = "is_filled"

            const val RESULT = "result"

            const val DECISION = "decision"

            const val APPLY_TO_ALL = "apply_to_all"

        }

    }

}
