package app.permission

import android.Manifest

/**
 * A runtime permission the app asks for, with the platform permission behind it and the first API
 * level that asks for it at run time (below it the permission is granted at install).
 */
enum class Permission(val manifestName: String, val sinceSdk: Int) {
    REMOTE_NOTIFICATION(Manifest.permission.POST_NOTIFICATIONS, 33),
}
