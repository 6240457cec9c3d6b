package notificationpermission

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the app may show push notifications: the user's answer to the system's permission request. */
class PermissionNotificationsUseCase(granted: Boolean) {
    private val permission = MutableStateFlow(granted)
    val state: StateFlow<Boolean> = permission.asStateFlow()

    fun setPermissionNotifications(enabled: Boolean) {
        permission.value = enabled
    }
}
