/*
 * Reports focus changes and edits of the event title field to the injected MapSink; only a focus
 * flag or a filled flag is sent, never the title text.
 */
package app.analytics.sheets

import app.mapcall.MapSink

/**
 * Аналитика редактирования названия события.
 */
class EventTitleAnalytics(
    private val analytics: MapSink,
) {

    fun trackTitleFocusChanged(isFocused: Boolean) {
        analytics.send(
            Action.ON_TITLE_FOCUS_CHANGED_EVENT_BOTTOM_SHEET,
            mapOf(Field.VALUE to isFocused.toString())
        )
    }

    /**
     * Unlike the description tracker, the filled flag is passed as a Boolean rather than text: ""
     * or "  " gives false.
     */
    fun trackTitleChange(title: String) {
        analytics.send(
            Action.ON_TITLE_CHANGE_EVENT_BOTTOM_SHEET,
            mapOf(Field.IS_FILLED to title.isNotBlank())
        )
    }

    private object Action {

        const val ON_TITLE_FOCUS_CHANGED_EVENT_BOTTOM_SHEET =
            "on_title_focus_changed_event_bottom_sheet"

        const val ON_TITLE_CHANGE_EVENT_BOTTOM_SHEET =
            "on_title_change_event_bottom_sheet"

    }

    private object Field {

        const val VALUE = "value"

        const val IS_FILLED = "is_filled"

    }

}
