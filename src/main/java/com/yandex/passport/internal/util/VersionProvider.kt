package com.yandex.passport.internal.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The version code of the application the library runs in. */
object VersionProvider {

    fun getVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
}
