/*
 * Reports focus changes and edits of the event description field to the injected MapSink, each as
 * one event with one string parameter; the description text itself is never sent.
 */
package app.analytics.sheets

import app.mapcall.MapSink

/**
 * Аналитика редактирования описания события.
 */
class EventDescriptionAnalytics(
    private val analytics: MapSink,
) {

    fun trackDescriptionFocusChanged(isFocused: Boolean) {
        analytics.send(
            Action.ON_DESCRIPTION_FOCUS_CHANGED_EVENT_BOTTOM_SHEET,
            mapOf(Field.VALUE to isFocused.toString())
        )
    }

    /**
     * isNotBlank turns the text into "true" or "false", so an empty or whitespace-only description
     * reports "false".
     */
    fun trackDescriptionChange(description: String) {
        analytics.send(
            Action.ON_DESCRIPTION_CHANGE_EVENT_BOTTOM_SHEET,
            mapOf(Field.IS_FILLED to description.isNotBlank().toString())
        )
    }

    private object Action {

        const val ON_DESCRIPTION_FOCUS_CHANGED_EVENT_BOTTOM_SHEET =
            "on_description_focus_changed_event_bottom_sheet"

        const val ON_DESCRIPTION_CHANGE_EVENT_BOTTOM_SHEET =
            "on_description_change_event_bottom_sheet"

    }

    private object Field {

        const val VALUE = "value"

        const val IS_FILLED = "is_filled"

    }

}
