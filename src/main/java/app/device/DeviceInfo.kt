package app.device

import android.content.Context
import android.provider.Settings
import app.di5.SdkInitializer

// Resolved from Koin on every access.
private val context: Context
    get() = SdkInitializer.getInstance().getKoinApp().koin.get<Context>()

actual fun getAndroidId(): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Going through applicationContext gives the same package name whichever Context Koin returns.
 */
actual fun getPackageName(): String = context.applicationContext.packageName
actual fun getPlatform(): CalendarType = CalendarType.Android
