/*
 * Pairs a permission with the callback that receives its request outcome.
 */
package app.permission

internal class PermissionRequest(val permission: Permission, val callback: (Result<Boolean>) -> Unit)
