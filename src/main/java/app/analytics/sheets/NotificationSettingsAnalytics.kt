/*
 * Implements NotificationsReportUseCase by turning each notification-settings bottom-sheet action
 * into one MapSink event. Enum arguments are translated into fixed string keys through exhaustive
 * when blocks. Integers are turned into strings, minutes are formatted with formatMinutes, and
 * whole Reminder objects are serialized by the toJson extension in ReminderJson.kt. The class
 * keeps no state beyond the sink, so it imposes no order on calls.
 */
package app.analytics.sheets

import app.mapcall.MapSink
import app.reminder.Formatting.formatMinutes
import report.NotificationsReportUseCase
import reminder.Reminder
import reminder2.AllDayUnit
import reminder2.ReminderChannel
import reminder2.ReminderInterval

/**
 * Every override sends a single event named after the control and the action. Parameters are added
 * only when the interface method takes an argument.
 */
class NotificationSettingsAnalytics(private val analytics: MapSink) : NotificationsReportUseCase {


    override fun closeEventNotificationSettings() {
        analytics.send("close_event_notification_settings_bottom_sheet")
    }

    override fun closeReminderExistsAlert() {
        analytics.send("close_reminder_exists_alert_notification_settings_bottom_sheet")
    }

    override fun dismissRemindInAllDaySelector() {
        analytics.send("dismiss_remind_in_all_day_radio_selector_notification_settings_bottom_sheet")
    }

    override fun openRemindInAllDaySelector() {
        analytics.send("open_remind_in_all_day_radio_selector_notification_settings_bottom_sheet")
    }

    /**
     * Each ReminderInterval case maps to a lowercase key; for example, Hours sends value=hours.
     * The when is exhaustive, so a new interval case must be given a key here before this
     * compiles.
     */
    override fun selectRemindBefore(value: ReminderInterval) {
        analytics.send(
            "select_remind_before_radio_selector_notification_settings_bottom_sheet",
            mapOf("value" to when (value) {
                ReminderInterval.Instant -> "instant"
                ReminderInterval.Minutes -> "minutes"
                ReminderInterval.Hours -> "hours"
                ReminderInterval.Days -> "days"
                ReminderInterval.Weeks -> "weeks"
            })
        )
    }

    override fun openRemindBeforeSelector() {
        analytics.send("open_remind_before_radio_selector_notification_settings_bottom_sheet")
    }

    /**
     * The day value is sent as its decimal string, so 3 arrives as "3".
     */
    override fun saveRemindInDay(value: Int) {
        analytics.send(
            "save_remind_in_day_radio_selector_notification_settings_bottom_sheet",
            mapOf("value" to value.toString())
        )
    }

    override fun dismissRemindBeforeSelector() {
        analytics.send("dismiss_remind_before_radio_selector_notification_settings_bottom_sheet")
    }

    /**
     * Channel keys are not cased the same way. CALDAV and WEBPUSH become calDav and webPush, while
     * the others are plain lowercase, so anything matching on these keys must use these exact
     * spellings.
     */
    override fun selectRemindWith(remindWith: ReminderChannel) {
        analytics.send(
            "select_remind_notification_settings_bottom_sheet",
            mapOf("remind_with" to when (remindWith) {
                ReminderChannel.PUSH -> "push"
                ReminderChannel.EMAIL -> "email"
                ReminderChannel.YTEAM -> "yteam"
                ReminderChannel.CALDAV -> "calDav"
                ReminderChannel.YAMB -> "yamb"
                ReminderChannel.WEBPUSH -> "webPush"
            })
        )
    }

    /**
     * This uses the on_value_changed event name, which is separate from the save_ event that
     * saveRemindInAllDay sends for the same control.
     */
    override fun changeRemindInAllDayValue(value: Int) {
        analytics.send(
            "on_value_changed_remind_in_all_day_radio_selector_notification_settings_bottom_sheet",
            mapOf("value" to value.toString())
        )
    }

    override fun dismissCancelAlert() {
        analytics.send("dismiss_cancel_alert_notification_settings_bottom_sheet")
    }

    override fun saveRemindInAllDay(value: Int) {
        analytics.send(
            "save_remind_in_all_day_radio_selector_notification_settings_bottom_sheet",
            mapOf("value" to value.toString())
        )
    }

    /**
     * The whole reminder is serialized through Reminder.toJson. The payload is therefore
     * NotificationFormatter's JSON form of the converted reminder model, not selected fields.
     */
    override fun saveLayer(reminder: Reminder) {
        analytics.send(
            "save_layer_notification_settings_bottom_sheet",
            mapOf("notification" to reminder.toJson())
        )
    }

    override fun openCancelAlert() {
        analytics.send("open_cancel_alert_notification_settings_bottom_sheet")
    }

    override fun showTimePicker() {
        analytics.send("show_time_picker_notification_settings_bottom_sheet")    }

    override fun openReminderExistsAlert() {
        analytics.send("open_reminder_exists_alert_notification_settings_bottom_sheet")
    }

    override fun dismissTimePicker() {
        analytics.send("dismiss_time_picker_notification_settings_bottom_sheet")    }

    override fun changeRemindInNumberValue(value: Int) {
        analytics.send(
            "on_value_changed_remind_in_number_selector_notification_settings_bottom_sheet",
            mapOf("value" to value.toString())
        )
    }

    /**
     * Minutes go through formatMinutes instead of being sent raw, so remind_time carries that
     * formatter's text rather than the integer.
     */
    override fun saveRemindTime(minutes: Int) {
        analytics.send(
            "save_remind_time_notification_settings_bottom_sheet",
            mapOf("remind_time" to formatMinutes(minutes)),
        )    }

    override fun confirmCancelAlert() {
        analytics.send("confirm_cancel_alert_notification_settings_bottom_sheet")    }

    /**
     * saveEventNotification, removeEventNotification, saveLayer and removeLayer all send the same
     * notification JSON parameter and differ only in the event name.
     */
    override fun saveEventNotification(reminder: Reminder) {
        analytics.send(
            "save_event_notification_settings_bottom_sheet",
            mapOf("notification" to reminder.toJson())
        )
    }

    override fun removeEventNotification(reminder: Reminder) {
        analytics.send(
            "remove_event_notification_settings_bottom_sheet",
            mapOf("notification" to reminder.toJson())
        )
    }

    override fun closeRemindBeforeAllDaySelector() {
        analytics.send("close_remind_before_all_day_radio_selector_notification_settings_bottom_sheet")
    }

    /**
     * All-day units map to on_day, days or weeks. Unlike the ReminderInterval mapping above, this
     * mapping has no instant, minute or hour keys.
     */
    override fun selectRemindBeforeAllDay(value: AllDayUnit) {
        analytics.send(
            "select_remind_before_all_day_radio_selector_notification_settings_bottom_sheet",
            mapOf("value" to when (value) {
                AllDayUnit.OnDay -> "on_day"
                AllDayUnit.Days -> "days"
                AllDayUnit.Weeks -> "weeks"
            })
        )    }

    override fun clickRemindInNumberSelector() {
        analytics.send("on_click_remind_in_number_selector_notification_settings_bottom_sheet")    }

    override fun removeLayer(reminder: Reminder) {
        analytics.send(
            "remove_layer_notification_settings_bottom_sheet",
            mapOf("notification" to reminder.toJson())
        )
    }

    /**
     * Sends the create or edit action key together with the all-day flag as a string. For example,
     * EDIT with isAllDay true gives type=edit and is_all_day=true.
     */
    override fun openEventNotificationSettings(type: NotificationsReportUseCase.EventAction, isAllDay: Boolean) {
        analytics.send(
            "open_event_notification_settings_bottom_sheet",
            mapOf(
                "type" to when (type) {
                    NotificationsReportUseCase.EventAction.CREATE -> "create"
                    NotificationsReportUseCase.EventAction.EDIT -> "edit"
                },
                "is_all_day" to isAllDay.toString()
            )
        )
    }

    override fun openRemindBeforeAllDaySelector() {
        analytics.send("open_remind_before_all_day_radio_selector_notification_settings_bottom_sheet")
    }

    override fun dismissRemindInNumberSelector() {
        analytics.send("on_dismiss_remind_in_number_selector_notification_settings_bottom_sheet")    }

    override fun openRemindWithSelector() {
        analytics.send("open_remind_with_radio_selector_notification_settings_bottom_sheet")
    }

    override fun clickPushPermissionHint() {
        analytics.send("on_click_push_permission_hint_notification_settings_bottom_sheet")
    }
}
