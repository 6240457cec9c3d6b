/*
 * Exception for a failed permission check; it keeps the permission private.
 */
package app.permission

class PermissionCheckException(private val permission: Permission, message: String? = null) :
    Exception(message)
