package com.yandex.passport.internal.badges

import com.yandex.passport.common.util.Strings
import java.util.Locale

class LocalizedBadge(
    val id: String,
    private val titles: Map<String, String>,
    private val lightIconUrls: Map<String, String>,
    private val darkIconUrls: Map<String, String>
) {
    // Falls back to English, then to any available value
    private fun resolveLocalized(map: Map<String, String>, language: String): String {
        // Only the language part of the locale is matched, so "ru_RU" and "ru" share an entry.
        return map[language]
            ?: map[Locale.ENGLISH.language]
            ?: map.values.firstOrNull().let(Strings::of)
    }

    fun getTitle(locale: Locale = Locale.getDefault()): String {
        return resolveLocalized(titles, locale.language)
    }

    /**
     * Dark and light maps resolve independently, so one may fall back while the other matches.
     */
    fun getIconUrl(isDark: Boolean, locale: Locale = Locale.getDefault()): String {
        val icons = if (isDark) darkIconUrls else lightIconUrls
        return resolveLocalized(icons, locale.language)
    }
}

/** A badge as the account list and its middleware name it. */
typealias Badge = LocalizedBadge
