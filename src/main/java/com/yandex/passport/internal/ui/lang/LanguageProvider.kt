/*
 * Resolves the UI locale. A set LocaleHelper locale is normalized and used first; otherwise a
 * fallback language string is turned into a Locale. locale falls back to the system locale's
 * language tag and then to a string resource, while localeForLanguage skips the system locale and
 * goes straight to the resource.
 */
package com.yandex.passport.internal.ui.lang

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.ui.lang.localeFromLanguage
import com.yandex.passport.common.ui.lang.normalize
import com.yandex.passport.internal.helper.LocaleHelper
import java.util.Locale

class LanguageProvider(
    private val appContext: Context,
    private val localeHelper: LocaleHelper,
) : UiLanguageProvider {

    override val locale: Locale?
        get() {
            val currentAppLocale = localeHelper.currentLocale
            return if (currentAppLocale != null) {
                currentAppLocale.normalize()
            } else {
                // Reached only when currentLocale was null, so getTagOrDefault usually passes its
                // first branch and tries the system locale.
                getTagOrDefault().localeFromLanguage()
            }
        }

    override val localeForLanguage: Locale?
        get() {
            val currentAppLocale = localeHelper.currentLocale
            return if (currentAppLocale != null) {
                currentAppLocale.normalize()
            } else {
                getLanguageOrDefault().localeFromLanguage()
            }
        }

    private fun getTagOrDefault(): String {
        val currentLanguage = localeHelper.currentLocale?.language
        if (currentLanguage != null) return currentLanguage

        // This is a full tag such as en-US, not only the language, before localeFromLanguage
        // converts it.
        val systemLanguage = getSystemLocale()?.toLanguageTag()
        if (systemLanguage != null) return systemLanguage

        return appContext.getString(R.string.passport_ui_language)
    }

    private fun getLanguageOrDefault(): String {
        val currentLanguage = localeHelper.currentLocale?.language
        if (currentLanguage != null) return currentLanguage

        return appContext.getString(R.string.passport_ui_language)
    }

    private fun getSystemLocale(): Locale? {
        // A null entry or any thrown exception gives null, so the string resource is used instead.
        return runCatching { appContext.resources.configuration.locales[0] }.getOrNull()
    }
}
