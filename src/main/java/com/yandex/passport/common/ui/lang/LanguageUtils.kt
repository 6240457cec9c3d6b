package com.yandex.passport.common.ui.lang

import java.util.Locale

/**
 * Inline wrapper over a Locale; country and language are read from it on each access.
 */
@JvmInline
public value class LanguageUtils(public val locale: Locale) {

    public constructor(language: String, country: String = "", variant: String = "") :
        this(Locale(language, country, variant))

    public val country: String get() = locale.country

    public val language: String get() = locale.language

    public companion object {
        private val DefaultLocale = LanguageUtils("en", "US")
    }

}
