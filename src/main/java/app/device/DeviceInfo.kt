package app.device

import android.content.Context
import android.provider.Settings
import app.di5.SdkInitializer

// Resolved from Koin on every access.
private val context: Context
    get() = SdkInitializer.getInstance().koin.get<Context>()

// A device without an ANDROID_ID (the Robolectric host has none) gives an empty id.
fun getAndroidId(): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

/**
 * Going through applicationContext gives the same package name whichever Context Koin returns.
 */
fun getPackageName(): String = context.applicationContext.packageName
fun getPlatform(): CalendarType = CalendarType.Android

/**
 * This device's identity, read on every access.
 */
object DeviceInfo {
    val androidId: String get() = getAndroidId()
    val packageName: String get() = getPackageName()
    val platform: CalendarType get() = getPlatform()
}
