/*
 * Open base exception that ties a message to a permission, which it keeps private.
 */
package app.permission

open class PermissionException(private val permission: Permission, message: String? = null):
    Exception(message)
