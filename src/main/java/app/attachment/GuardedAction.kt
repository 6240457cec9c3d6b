package app.attachment

import app.permission.DefaultPermissionException
import app.permission.Permission
import app.permission.PermissionCheckException
import app.permission.PermissionManager

/**
 * Runs [action] if [permission] is granted. Otherwise refreshes the permission through
 * [manager] and runs [action] when that succeeds; a permission error resets the [manager].
 */
suspend fun runGuarded(
    manager: PermissionManager,
    permission: Permission,
    action: () -> Unit
) {
    // If the permission is already granted, the action runs once and the refresh is skipped.
    if (manager.requestPermission(permission)) {
        action()
        return
    }
    val refreshError = runCatching {
        manager.refreshPermission(permission)
    }.exceptionOrNull()
    // The action runs whenever refresh doesn't throw, whatever it returns. Errors other than the
    // two permission types are swallowed without running the action.
    when {
        refreshError == null -> action()
        refreshError is DefaultPermissionException ||
            refreshError is PermissionCheckException -> manager.reset()
        else -> Unit
    }
}
