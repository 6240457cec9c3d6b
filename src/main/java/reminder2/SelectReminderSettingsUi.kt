/*
 * Holds the reminder settings screen state: the timed and all-day lead values, the chosen channel
 * out of remindWith, and flags for the push hint and the two alerts.
 */
package reminder2

data class SelectReminderSettingsUi(
    val remindIn: Int? = 15,
    val remindBefore: ReminderInterval = ReminderInterval.Minutes,
    val remindWith: List<RemindWithItemUi>,
    val remindInAllDay: Int? = 1,
    val remindTime: AllDayUnit = AllDayUnit.OnDay,
    val remindBeforeAllDay: Int = 540,
    val selectedRemindWith: ReminderChannel,
    val isShowingPushDisabledHint: Boolean,
    val presentingCancelAlert: Boolean = false,
    val presentingReminderExistsAlert: Boolean = false,
) {
    companion object
}
