package di

import app.system.NotificationPermission
import notificationpermission.PermissionNotificationsUseCase
import org.koin.core.context.GlobalContext
import reminder.Reminder
import reminder2.ReminderViewModel

/**
 * The reminder sheet's view model for [originalReminder] (null adds one) among [existingReminders].
 * Corporate users are offered the corporate channels too; a layer's reminders are reported as the
 * layer's, an event's as the event's.
 */
internal fun ReminderViewModel.Companion.create(
    originalReminder: Reminder?,
    existingReminders: List<Reminder>,
    isAllDay: Boolean,
    isCorp: Boolean,
    isLayer: Boolean,
): ReminderViewModel {
    val koin = GlobalContext.get()
    val permission = PermissionNotificationsUseCase(NotificationPermission.isNotificationsEnabled)
    return ReminderViewModel(
        originalReminder = originalReminder,
        existingReminders = existingReminders,
        isAbsoluteTime = isAllDay,
        pushPermissionState = permission.state,
        translationsUseCase = koin.get(),
        permissionNotificationsUseCase = permission,
        reportUseCase = koin.get(),
        hasPushPermission = isCorp,
        isCreating = !isLayer,
    )
}
