package com.yandex.passport.internal.helper

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.yandex.passport.internal.properties.PassportProperties
import java.util.Locale

/**
 * The locale the library's screens and requests speak: the one the application chose for itself
 * (per-app language), else the system's.
 */
class LocaleHelper(properties: PassportProperties) {

    /** The application's own locale; null while it follows the system. */
    val locale: Locale?
        get() = AppCompatDelegate.getApplicationLocales()[0]

    val currentLocale: Locale?
        get() = locale

    fun getLocale(configuration: Configuration): Locale = locale ?: configuration.locales[0]
}
