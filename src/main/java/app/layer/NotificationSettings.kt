/*
 * Groups six on/off notification flags, and each one defaults to false.
 */
package app.layer

data class NotificationSettings(
    val isSynced: Boolean = false,
    val isPushOn: Boolean = false,
    val isReminderOn: Boolean = false,
    val isNewEventOn: Boolean = false,
    val isChangingOn: Boolean = false,
    val isDeletingOn: Boolean = false
)
