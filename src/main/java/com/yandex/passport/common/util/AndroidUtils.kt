/*
 * Reads facts about the device and the host app from the system: device id, first locale, model,
 * app version and label, and whether the platform level has the credential manager. Each value is
 * read again on every call, and nothing is cached.
 */
package com.yandex.passport.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.Locale

object AndroidUtils {

    /**
     * The device's own id (ANDROID_ID); null when the system has none.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic
    fun getLocale(context: Context): Locale {
        // The first configured locale wins, and an empty list falls back to the JVM default. For
        // example, [ru_RU, en_US] gives ru_RU.
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getModel(context: Context): String? = Build.MODEL

    @JvmStatic
    fun getAppVersionName(context: Context): String? = try {
        // Any failure of the lookup, such as the app's own package not being found, yields null
        // instead of an exception.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    /**
     * The credential manager (passwords and passkeys) exists from Android 9 on.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun isCredentialManagerSupported(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /**
     * Gives the same answer as isCredentialManagerSupported, so both change together.
     */
    @JvmStatic
    fun isSupported(context: Context): Boolean = isCredentialManagerSupported(context)
}

fun getApplicationName(context: Context): String? =
    context.applicationInfo.loadLabel(context.packageManager)?.toString()
