/*
 * Maps a locale's language code to a domain suffix.
 */
package com.yandex.passport.internal.common

import java.util.Locale

class LocaleDomainMapper {

    fun getDomainForLocale(locale: Locale): String {
        return languageToDomain(locale.language)
    }

    private fun languageToDomain(language: String): String {
        // Any unlisted language maps to "ru"; for example, Locale("uk") gives "ua" and
        // Locale("de") gives "ru".
        return when (language) {
            "be" -> "by"
            "et" -> "ee"
            "fi" -> "fi"
            "kk" -> "kz"
            "lt" -> "lt"
            "lv" -> "lv"
            "pl" -> "pl"
            "tr" -> "com.tr"
            "uk" -> "ua"
            else -> "ru"
        }
    }

}
