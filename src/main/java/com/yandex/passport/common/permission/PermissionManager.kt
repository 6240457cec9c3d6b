package com.yandex.passport.common.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The Android permissions the library asks about. */
enum class Permission(val value: String) {
    WAKE_LOCK(Manifest.permission.WAKE_LOCK),
}

/** Tells whether the application holds a permission. */
class PermissionManager(private val context: Context) {

    fun hasPermission(permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.value) == PackageManager.PERMISSION_GRANTED
}
