package app.permission

/** What the notification settings screen knows of a permission: not asked yet, granted, or refused. */
enum class PermissionState { NotDetermined, Granted, Denied, DeniedAlways }
