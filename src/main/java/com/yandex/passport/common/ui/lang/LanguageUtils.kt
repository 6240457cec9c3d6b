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

        /** The language code requests send: the language of the locale, in lower case. */
        @JvmStatic
        public fun normalize(language: LanguageUtils): String = language.locale.normalize().language.lowercase(Locale.ROOT)

        @JvmStatic
        public fun normalize(language: String): String = normalize(LanguageUtils(language.localeFromLanguage()))

        @JvmStatic
        public fun getLanguageCode(language: LanguageUtils): String = normalize(language)

        @JvmStatic
        public fun languageCode(language: LanguageUtils): String = normalize(language)

        /** The value of a "lang" URL parameter: the language code, or the default's when empty. */
        @JvmStatic
        public fun getLanguageParam(language: String): String =
            normalize(language).ifEmpty { DefaultLocale.language }
    }

}
