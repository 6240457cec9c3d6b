/*
 * Supplies the host app's display name and the language and Locale used for the UI, preferring the
 * LocaleHelper's locale and otherwise falling back to a string resource.
 */
package com.yandex.passport.internal

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.internal.entities.BrandTypographies
import com.yandex.passport.internal.helper.LocaleHelper
import java.util.Locale

open class PassportAppInfo(
    private val applicationContext: Context,
    private val localeHelper: LocaleHelper,
) {
    /**
     * Название приложения
     */
    open val appName: String by lazy {
        // Resolved once, on the first read, and cached for the object's lifetime.
        BrandTypographies.appNameFor(applicationContext.packageManager, applicationContext.packageName)
    }

    /**
     * Код языка текущей локали или, если её нет, языка интерфейса по умолчанию
     */
    open val localeLanguage: String
        get() = localeHelper.locale?.language ?: applicationContext.getString(R.string.passport_ui_language)

    /**
     * Built from the language code alone, with no country, and rebuilt on every read so it follows
     * locale changes.
     */
    open val locale: Locale
        get() = Locale(localeLanguage)
}
