/*
 * Sends analytics for the event card to the injected MapSink: opening new or existing events,
 * editing, saving, closing and deleting, plus the cancel, delete and recurring-edit dialogs.
 * Simple interactions send only an event name through sendWithDefaults. Opening and saving an
 * existing event build a large parameter map by delegating to EventFieldMapper.eventParams, and
 * saving also merges in EventFieldMapper.accessParams. Switch events carry their Boolean as text
 * under the state key, while new-card and edit starts carry the time zone. The class keeps no
 * mutable state of its own.
 */
package app.analytics.sheets

import app.analytics.sheets.EventFieldMapper.accessParams as buildAccessParams
import app.analytics.sheets.EventFieldMapper.eventParams
import app.eventtime.EventUiState
import app.marks.MarkUi
import app.mapcall.MapSink
import app.meetingroom2.LocationBlockState
import app.veltevan.moderators.VeltevanEventUiParams
import app.time.period.ZoneId
import calendar.event.CalendarEvent
import calendar.event.CalendarEventNotification
import calendar.features.FeatureFlags

/**
 * Аналитика жизненного цикла карточки события: открытие, редактирование, сохранение,
 * закрытие и удаление.
 */
class EventSheetAnalytics(
    private val analytics: MapSink,
) {

    /** Открытие карточки нового события. */
    fun trackOpenNew(timeZone: ZoneId) {
        // Only the time zone is sent for a new card, as the text produced by its toString under
        // the timezone key.
        analytics.send(
            Action.OPEN_EVENT_NEW_BOTTOM_SHEET,
            mapOf(Field.TIMEZONE to timeZone.toString())
        )
    }

    /**
     * Takes the same eleven inputs as trackSaveEvent minus the Veltevan screen parameters and
     * hands them unchanged to buildEventActionParams, so both events get their event parameters
     * from the same mapper.
     */
    fun trackOpenViewing(
        data: EventUiState.Ready,
        meetingRoomsState: LocationBlockState,
        notificationsList: List<CalendarEventNotification>,
        attachmentsCount: Int,
        guestsCount: Int,
        hostsCount: Int,
        blinkingTimeText: CalendarEvent.Repetition?,
        participantsCount: Int,
        coopedParticipantsCount: Int,
        experimentsFlags: FeatureFlags?,
        markUiState: MarkUi?,
    ) {
        // Arguments are matched by position. Several neighbours are plain Ints (attachments,
        // guests, hosts, participants, cooped participants), so swapping two of them still
        // compiles.
        analytics.send(
            Action.OPEN_EVENT_VIEWING_BOTTOM_SHEET,
            buildEventActionParams(
                data,
                meetingRoomsState,
                notificationsList,
                attachmentsCount,
                guestsCount,
                hostsCount,
                blinkingTimeText,
                participantsCount,
                coopedParticipantsCount,
                experimentsFlags,
                markUiState
            )
        )
    }

    /** Начало редактирования события. */
    fun trackStartEdit(timeZone: ZoneId) {
        // Uses the start-edit event name with the same single timezone parameter as trackOpenNew.
        analytics.send(
            Action.START_EDIT_EVENT_BOTTOM_SHEET,
            mapOf(Field.TIMEZONE to timeZone.toString())
        )
    }

    /** Нажатая кнопка `Save` в карточке. */
    fun trackSaveEvent(
        data: EventUiState.Ready,
        meetingRoomsState: LocationBlockState,
        notificationsList: List<CalendarEventNotification>,
        attachmentsCount: Int,
        guestsCount: Int,
        hostsCount: Int,
        blinkingTimeText: CalendarEvent.Repetition?,
        participantsCount: Int,
        coopedParticipantsCount: Int,
        experimentsFlags: FeatureFlags?,
        markUiState: MarkUi?,
        velteVanScreen: VeltevanEventUiParams,
    ) {
        // Map plus builds a new map in which keys from the access parameters replace equal keys
        // from the event parameters, so if both mappers emit the same key, the access value is the
        // one sent. participantsCount and experimentsFlags feed both mappers.
        analytics.send(
            Action.SAVE_EVENT_EVENT_BOTTOM_SHEET,
            buildEventActionParams(
                data,
                meetingRoomsState,
                notificationsList,
                attachmentsCount,
                guestsCount,
                hostsCount,
                blinkingTimeText,
                participantsCount,
                coopedParticipantsCount,
                experimentsFlags,
                markUiState
            ) + buildAccessParams(
                data,
                participantsCount,
                experimentsFlags,
                velteVanScreen
            )
        )
    }

    /** Не удалось сохранить событие. */
    fun trackSaveFailure() {
        // Only the event name is sent; no detail about the failure is passed along.
        sendWithDefaults(Action.SAVE_EVENT_FAILURE_EVENT_BOTTOM_SHEET)
    }

    /** Кнопка Close в карточке. */
    fun trackClickClose() {
        // The Close button, the swipe gesture and the generic close each have their own event
        // name, and none of these methods calls another.
        sendWithDefaults(Action.CLICK_CLOSE_BUTTON_EVENT_BOTTOM_SHEET)
    }

    /** Закрытие карточки жестом закрытия пользователя. */
    fun trackCloseWithSwipe() {
        sendWithDefaults(Action.CLOSE_WITH_SWIPE_EVENT_BOTTOM_SHEET)
    }

    /** Закрытие карточки. */
    fun trackClose() {
        sendWithDefaults(Action.CLOSE_EVENT_BOTTOM_SHEET)
    }

    /** Переключатель режима события «Весь день». */
    fun trackAllDaySwitch(isAllDay: Boolean) {
        // isAllDay is sent as "true" or "false" under state. trackVeltevanSwitch reuses the same
        // key, so only the event name tells the two switches apart.
        analytics.send(
            Action.CHECK_ALL_DAY_SWITCHER_EVENT_BOTTOM_SHEET,
            mapOf(Field.STATE to isAllDay.toString())
        )
    }

    /** Переключатель режима события «Телемост». */
    fun trackVeltevanSwitch(isVelteVan: Boolean) {
        // Same shape as trackAllDaySwitch: one state parameter holding "true" or "false".
        analytics.send(
            Action.CHECK_VELTEVAN_SWITCHER_EVENT_BOTTOM_SHEET,
            mapOf(Field.STATE to isVelteVan.toString())
        )
    }

    /** Показ диалога подтверждения редактирования повторяющегося события. */
    fun trackShowRecurringEditing() {
        // Sent with no parameters when the recurring-edit confirmation is shown; the choice made
        // in it is reported by trackClickEditCurrent or trackClickEditRecurring.
        sendWithDefaults(Action.SHOW_RECURRING_EVENT_EDITING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Открыть диалог отмены создания события. */
    fun trackOpenCreateCancel() {
        // The create and update cancel dialogs each have their own open, dismiss and confirm event
        // names, so a caller must pick the set that matches the dialog shown.
        sendWithDefaults(Action.OPEN_CREATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Закрыть диалог отмены создания события. */
    fun trackDismissCreateCancel() {
        sendWithDefaults(Action.DISMISS_CREATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Подтверждение отмены создания события. */
    fun trackConfirmCreateCancel() {
        sendWithDefaults(Action.CONFIRM_CREATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Открыть диалог отмены редактирования события. */
    fun trackOpenUpdateCancel() {
        sendWithDefaults(Action.OPEN_UPDATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Закрыть диалог отмены редактирования события. */
    fun trackDismissUpdateCancel() {
        sendWithDefaults(Action.DISMISS_UPDATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Подтверждение отмены редактирования события. */
    fun trackConfirmUpdateCancel() {
        sendWithDefaults(Action.CONFIRM_UPDATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Отсоединение события. */
    fun trackDetachEvent() {
        // Detach and delete are reported as separate events, each without parameters.
        sendWithDefaults(Action.DETACH_EVENT_EVENT_BOTTOM_SHEET)
    }

    /** Удаление события. */
    fun trackDeleteEvent() {
        sendWithDefaults(Action.DELETE_EVENT_EVENT_BOTTOM_SHEET)
    }

    /** Показать диалог удаления события. */
    fun trackOpenDeleteConfirmation() {
        sendWithDefaults(Action.OPEN_DELETING_EVENT_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Закрыть диалог удаления события. */
    fun trackDismissDeleteConfirmation() {
        sendWithDefaults(Action.DISMISS_DELETING_EVENT_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Нажатое подтверждение удаления события. */
    fun trackConfirmDelete() {
        sendWithDefaults(Action.CONFIRM_DELETING_EVENT_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Открыть диалог удаления повторяющегося события. */
    fun trackOpenRecurringDelete() {
        // For a recurring event, this method and trackConfirmRecurringDelete send their own names
        // rather than the single-event delete dialog names.
        sendWithDefaults(Action.OPEN_RECURRING_EVENT_DELETING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Нажатое подтверждение удаления повторяющегося события. */
    fun trackConfirmRecurringDelete() {
        sendWithDefaults(Action.CONFIRM_RECURRING_EVENT_DELETING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Выбор редактирования текущего события в диалоге подтверждения. */
    fun trackClickEditCurrent() {
        // The editing confirmation reports which branch was chosen as two distinct event names,
        // current occurrence or whole series, rather than as a parameter.
        sendWithDefaults(Action.CLICK_EDIT_CURRENT_EVENT_EDITING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Выбор редактирования серии событий в диалоге подтверждения. */
    fun trackClickEditRecurring() {
        sendWithDefaults(Action.CLICK_EDIT_RECURRING_EVENT_EDITING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Закрыть диалог подтверждения события. */
    fun trackDismissEventConfirmation() {
        // Sent with no parameters, so it does not say which confirmation dialog was dismissed.
        sendWithDefaults(Action.DISMISS_EVENT_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET)
    }

    /** Отправить событие без дополнительных полей. */
    private fun sendWithDefaults(eventName: String) {
        analytics.send(eventName)
    }

    /**
     * Forwards its arguments unchanged and in the same order to EventFieldMapper.eventParams. The
     * returned map may hold null values, as its Map<String, Any?> type allows, and those reach the
     * sink as they are.
     */
    private fun buildEventActionParams(
        data: EventUiState.Ready,
        meetingRoomsState: LocationBlockState,
        notificationsList: List<CalendarEventNotification>,
        attachmentsCount: Int,
        guestsCount: Int,
        hostsCount: Int,
        blinkingTimeText: CalendarEvent.Repetition?,
        participantsCount: Int,
        coopedParticipantsCount: Int,
        experimentsFlags: FeatureFlags?,
        markUiState: MarkUi?,
    ): Map<String, Any?> {
        return eventParams(
            data,
            meetingRoomsState,
            notificationsList,
            attachmentsCount,
            guestsCount,
            hostsCount,
            blinkingTimeText,
            participantsCount,
            coopedParticipantsCount,
            experimentsFlags,
            markUiState
        )
    }

    /**
     * Action and Field are public objects inside the companion, so other code can refer to these
     * names, and renaming a value here changes what is reported under it.
     */
    companion object {

        object Action {

            const val OPEN_EVENT_NEW_BOTTOM_SHEET = "open_event_new_bottom_sheet"

            const val OPEN_EVENT_VIEWING_BOTTOM_SHEET = "open_event_viewing_bottom_sheet"

            const val START_EDIT_EVENT_BOTTOM_SHEET = "start_edit_event_bottom_sheet"

            const val SAVE_EVENT_EVENT_BOTTOM_SHEET = "save_event_event_bottom_sheet"

            const val SAVE_EVENT_FAILURE_EVENT_BOTTOM_SHEET = "save_event_failure_event_bottom_sheet"

            const val CLICK_CLOSE_BUTTON_EVENT_BOTTOM_SHEET = "click_close_button_event_bottom_sheet"

            const val CLOSE_WITH_SWIPE_EVENT_BOTTOM_SHEET = "close_with_swipe_event_bottom_sheet"

            const val CLOSE_EVENT_BOTTOM_SHEET = "close_event_bottom_sheet"

            const val CHECK_ALL_DAY_SWITCHER_EVENT_BOTTOM_SHEET = "check_all_day_switcher_event_bottom_sheet"

            const val CHECK_VELTEVAN_SWITCHER_EVENT_BOTTOM_SHEET = "check_veltevan_switcher_event_bottom_sheet"

            const val SHOW_RECURRING_EVENT_EDITING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "show_recurring_event_editing_confirmation_dialog_event_bottom_sheet"

            const val OPEN_CREATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET =
                "open_create_event_cancel_alert_dialog_event_bottom_sheet"

            const val DISMISS_CREATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET =
                "dismiss_create_event_cancel_alert_dialog_event_bottom_sheet"

            const val CONFIRM_CREATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET =
                "confirm_create_event_cancel_alert_dialog_event_bottom_sheet"

            const val OPEN_UPDATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET =
                "open_update_event_cancel_alert_dialog_event_bottom_sheet"

            const val DISMISS_UPDATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET =
                "dismiss_update_event_cancel_alert_dialog_event_bottom_sheet"

            const val CONFIRM_UPDATE_EVENT_CANCEL_ALERT_DIALOG_EVENT_BOTTOM_SHEET =
                "confirm_update_event_cancel_alert_dialog_event_bottom_sheet"

            const val DETACH_EVENT_EVENT_BOTTOM_SHEET = "detach_event_event_bottom_sheet"

            const val DELETE_EVENT_EVENT_BOTTOM_SHEET = "delete_event_event_bottom_sheet"

            const val OPEN_DELETING_EVENT_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "open_deleting_event_confirmation_dialog_event_bottom_sheet"

            const val DISMISS_DELETING_EVENT_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "dismiss_deleting_event_confirmation_dialog_event_bottom_sheet"

            const val CONFIRM_DELETING_EVENT_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "confirm_deleting_event_confirmation_dialog_event_bottom_sheet"

            const val OPEN_RECURRING_EVENT_DELETING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "open_recurring_event_deleting_confirmation_dialog_event_bottom_sheet"

            const val CONFIRM_RECURRING_EVENT_DELETING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "confirm_recurring_event_deleting_confirmation_dialog_event_bottom_sheet"

            const val CLICK_EDIT_CURRENT_EVENT_EDITING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "click_edit_current_event_editing_confirmation_dialog_event_bottom_sheet"

            const val CLICK_EDIT_RECURRING_EVENT_EDITING_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "click_edit_recurring_event_editing_confirmation_dialog_event_bottom_sheet"

            const val DISMISS_EVENT_CONFIRMATION_DIALOG_EVENT_BOTTOM_SHEET =
                "dismiss_event_confirmation_dialog_event_bottom_sheet"

        }

        /**
         * state is shared by both switch events, and timezone by the new-card and start-edit
         * events.
         */
        object Field {

            const val TIMEZONE = "timezone"

            const val STATE = "state"

        }

    }

}
