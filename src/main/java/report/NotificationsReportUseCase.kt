/*
 * Declares one reporting call for each user action in the reminder settings sheet: for each
 * selector, picker or alert, there are calls for its opening, its dismissal and the value chosen
 * or saved.
 */
package report

import reminder.Reminder
import reminder2.AllDayUnit
import reminder2.ReminderChannel
import reminder2.ReminderInterval

/** The analytics of the reminder settings sheet: one call for each thing the user does in it. */
interface NotificationsReportUseCase {
    /**
     * Whether the sheet was opened while creating an event or while editing one.
     */
    enum class EventAction { CREATE, EDIT }

    fun openEventNotificationSettings(type: EventAction, isAllDay: Boolean)
    fun closeEventNotificationSettings()
    fun openRemindBeforeSelector()
    fun dismissRemindBeforeSelector()
    fun selectRemindBefore(value: ReminderInterval)
    fun openRemindBeforeAllDaySelector()
    fun closeRemindBeforeAllDaySelector()
    fun selectRemindBeforeAllDay(value: AllDayUnit)
    fun clickRemindInNumberSelector()
    fun dismissRemindInNumberSelector()
    fun changeRemindInNumberValue(value: Int)
    fun saveRemindInDay(value: Int)
    fun openRemindInAllDaySelector()
    fun dismissRemindInAllDaySelector()
    fun changeRemindInAllDayValue(value: Int)
    fun saveRemindInAllDay(value: Int)
    fun showTimePicker()
    fun dismissTimePicker()
    fun saveRemindTime(minutes: Int)
    fun openRemindWithSelector()
    fun selectRemindWith(remindWith: ReminderChannel)
    fun clickPushPermissionHint()
    fun openCancelAlert()
    fun confirmCancelAlert()
    fun dismissCancelAlert()
    fun openReminderExistsAlert()
    fun closeReminderExistsAlert()
    /**
     * Event reminders and layer reminders each have their own save and remove calls.
     */
    fun saveEventNotification(reminder: Reminder)
    fun removeEventNotification(reminder: Reminder)
    fun saveLayer(reminder: Reminder)
    fun removeLayer(reminder: Reminder)

    /**
     * An empty companion object lets callers add extension members reachable through the interface
     * name.
     */
    companion object
}
