package com.yandex.passport.common.ui.lang

import java.util.Locale

/**
 * The language the library's screens and requests use.
 */
interface UiLanguageProvider {

    /** The locale of the interface; null when none can be told. */
    val locale: Locale?

    /** The locale whose language requests name; null when none can be told. */
    val localeForLanguage: Locale?

    val uiLanguage: LanguageUtils
        get() = LanguageUtils(locale ?: Locale.ENGLISH)

    /** The language code of [uiLanguage], e.g. "en". */
    val language: String
        get() = uiLanguage.language
}

/**
 * The language part of the locale alone (its country and variant dropped), with the legacy codes
 * of Java ("iw", "in", "ji") in their current form.
 */
fun Locale.normalize(): Locale = Locale.forLanguageTag(toLanguageTag().substringBefore('-'))

/** The locale of a language tag such as "en" or "en-US". */
fun String.localeFromLanguage(): Locale = Locale.forLanguageTag(replace('_', '-'))
