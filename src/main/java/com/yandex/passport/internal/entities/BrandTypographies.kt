package com.yandex.passport.internal.entities

import android.content.pm.PackageManager

/**
 * The names the library shows for an application.
 */
object BrandTypographies {

    /** The label of the application installed under [packageName], or the package name itself. */
    fun appNameFor(packageManager: PackageManager, packageName: String): String =
        try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }
}
