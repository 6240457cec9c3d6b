/*
 * Exception for a permission, with the permission's string form as its default message.
 */
package app.permission

class DefaultPermissionException(permission: Permission, message: String? = permission.toString()) : PermissionException(permission, message)
