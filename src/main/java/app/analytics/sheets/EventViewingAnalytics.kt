/*
 * Reports actions taken while viewing an event to the injected MapSink: the more-actions button,
 * link copying, the video conference link and join, writing to participants and opening the
 * location on a map. Each method sends one fixed name from the private Action object. Only the two
 * link-copy methods add a parameter, the is_recurrence flag shared through the companion constant.
 */
package app.analytics.sheets

import app.mapcall.MapSink

/**
 * Аналитика режима просмотра события.
 */
class EventViewingAnalytics(
    private val analytics: MapSink,
) {

    /** Нажатая кнопка `More Action`. */
    fun trackMoreActionClick() {
        analytics.send(Action.CLICK_MORE_ACTION_BUTTON_EVENT_VIEWING_BOTTOM_SHEET)
    }

    /** Нажатая кнопка копирования ссылки на событие. */
    fun trackCopyLinkClick(isRecurrence: Boolean) {
        // isRecurrence travels as the text "true" or "false" under is_recurrence.
        analytics.send(
            Action.CLICK_COPY_LINK_BUTTON_EVENT_VIEWING_BOTTOM_SHEET,
            mapOf(IS_RECURRENCE to isRecurrence.toString())
        )
    }

    /** Подтверждение копирования ссылки для повторяющегося события. */
    fun trackConfirmRecurringCopy(isRecurrence: Boolean) {
        // Takes its own isRecurrence argument instead of assuming true, so the value sent is
        // whatever the caller passes, even on this recurring-confirmation event.
        analytics.send(
            Action.CONFIRM_RECURRING_COPY_LINK_EVENT_VIEWING_BOTTOM_SHEET,
            mapOf(IS_RECURRENCE to isRecurrence.toString())
        )
    }

    /** Скрытие диалога копирования ссылки. */
    fun trackHideCopyDialog() {
        // Carries no parameters, so it does not say whether a link was copied before the dialog
        // was hidden.
        analytics.send(Action.HIDE_COPY_LINK_DIALOG_EVENT_VIEWING_BOTTOM_SHEET)
    }

    /** Копирование ссылки на видеоконференцию. */
    fun trackCopyConferenceLink() {
        // Copying the conference link and joining the conference are separate events, both without
        // parameters.
        analytics.send(Action.COPY_VIDEO_CONFERENCE_LINK_EVENT_VIEWING_BOTTOM_SHEET)
    }

    /** Подключение к видеоконференции. */
    fun trackJoinConference() {
        analytics.send(Action.JOIN_VIDEO_CONFERENCE_EVENT_VIEWING_BOTTOM_SHEET)
    }

    /** Написать участникам события. */
    fun trackWriteToParticipants() {
        analytics.send(Action.WRITE_TO_PARTICIPANTS_EVENT_VIEWING_BOTTOM_SHEET)
    }

    /** Нажатие на локацию на карте. */
    fun trackLocationClick() {
        analytics.send(Action.CLICK_LOCATION_ON_MAP_EVENT_VIEWING_BOTTOM_SHEET)
    }

    private object Action {

        const val CLICK_MORE_ACTION_BUTTON_EVENT_VIEWING_BOTTOM_SHEET =
            "click_more_action_button_event_viewing_bottom_sheet"

        const val CLICK_COPY_LINK_BUTTON_EVENT_VIEWING_BOTTOM_SHEET =
            "click_copy_link_button_event_viewing_bottom_sheet"

        const val CONFIRM_RECURRING_COPY_LINK_EVENT_VIEWING_BOTTOM_SHEET =
            "confirm_recurring_copy_link_event_viewing_bottom_sheet"

        const val HIDE_COPY_LINK_DIALOG_EVENT_VIEWING_BOTTOM_SHEET =
            "hide_copy_link_dialog_event_viewing_bottom_sheet"

        const val COPY_VIDEO_CONFERENCE_LINK_EVENT_VIEWING_BOTTOM_SHEET =
            "copy_video_conference_link_event_viewing_bottom_sheet"

        const val JOIN_VIDEO_CONFERENCE_EVENT_VIEWING_BOTTOM_SHEET =
            "join_video_conference_event_viewing_bottom_sheet"

        const val WRITE_TO_PARTICIPANTS_EVENT_VIEWING_BOTTOM_SHEET =
            "write_to_participants_event_viewing_bottom_sheet"

        const val CLICK_LOCATION_ON_MAP_EVENT_VIEWING_BOTTOM_SHEET =
            "click_location_on_map_event_viewing_bottom_sheet"

    }

    companion object {

        /**
         * Private to this class; both copy-link events depend on this one key.
         */
        private const val IS_RECURRENCE = "is_recurrence"

    }

}
