/*
 * Resolves month names and other localized strings through ResourceRepository, always passing the
 * provider's fallback language alongside the requested one. The MonthSymbols overrides read the
 * current language on each call and route to public helpers that take an explicit language, so
 * results follow language switches without caching. Genitive months are the exception: they arrive
 * as one translated string that is split into twelve names.
 */
package app.translations

import app.language.LanguageProvider
import app.localization.LocalizedName
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.translations2.ResourceRepository
import logging.LogDispatcher

class TranslationsService(private val repository: ResourceRepository, private val languageProvider: LanguageProvider) :
    MonthSymbols {

    /**
     * The path argument receives the fallback language from every caller in this class and is
     * passed as getString's fourth argument.
     */
    private fun mapTranslations(
        itemsList: List<LocalizedName>, language: String, path: String,
    ): List<String> = itemsList.map { repository.getString(it.displayName, it.key, language, path) }

    fun getStandaloneMonthNamesFor(language: String): List<String> =
        mapTranslations(LocalizedString.groups.fullMonthKeys(), language, languageProvider.fallbackLanguage())

    fun getMonthAbbreviationsFor(language: String): List<String> =
        mapTranslations(LocalizedString.groups.narrowMonthKeys(), language, languageProvider.fallbackLanguage())

    fun translateFor(key: LocalizedName, language: String): String =
        repository.getString(
            key.displayName,
            key.key,
            language,
            languageProvider.fallbackLanguage()
        )

    fun translatePluralFor(key: LocalizedName, language: String, number: Int): String =
        repository.getQuantityString(key.displayName, key.key, language, languageProvider.fallbackLanguage(), number)

    fun getWeekdayNamesFor(language: String): List<String> =
        mapTranslations(LocalizedString.groups.standaloneMonthKeys(), language, languageProvider.fallbackLanguage())

    /**
     * Both variants translate the abbreviated month keys; the non-standalone one lowercases each
     * name with Kotlin's locale-independent lowercase(), so Янв becomes янв.
     */
    fun getMonthNamesFor(language: String, isStandalone: Boolean): List<String> {
        val monthsNamesStandalone =
            mapTranslations(LocalizedString.groups.abbreviatedMonthKeys(), language, languageProvider.fallbackLanguage())
        return if (isStandalone) {
            monthsNamesStandalone
        } else {
            monthsNamesStandalone.map { it.lowercase() }
        }
    }

    fun getGenitiveMonthNamesFor(language: String, isFull: Boolean): List<String> {
        val genitiveKey: LocalizedString = if (isFull) {
            LocalizedString.GENITIVE_MONTH_LIST
        } else {
            LocalizedString.GENITIVE_MONTH_LIST_LOWERCASE
        }
        val monthsInGenitive = translateFor(genitiveKey, language)
        // месяцы в родительном падеже приходят одной строкой через разделитель " | "
        val monthsListInGenitive = monthsInGenitive.split(" | ")
        // Exactly twelve pieces are accepted; for example, a translation with eleven separators
        // splits into twelve names and is returned as is.
        if (monthsListInGenitive.size == 12) {
            return monthsListInGenitive
        } else {
            // A translation equal to the key's own key string is treated as missing; any other
            // piece count, such as a string with no separator, is reported as malformed.
            val errorMessage = "translation for key $genitiveKey " + if (monthsInGenitive == genitiveKey.key) {
                "not found"
            } else {
                "incorrect for genitive parsingf :$monthsInGenitive"
            }
            LogDispatcher.warn("TranslationsService: $errorMessage")
            // The fallback still yields twelve entries, each the month number before the whole raw
            // string: raw text X gives 1 X through 12 X.
            return (1..12).map { "$it $monthsInGenitive" }
        }
    }

    companion object {
        const val groupSize = 8
    }

    override fun getMonthsAbbreviation(isStandalone: Boolean): List<String> {
        return getMonthNamesFor((languageProvider.currentLanguage().value), isStandalone)
    }

    /**
     * The standalone list is served by getWeekdayNamesFor, which reads the standalone month key
     * group.
     */
    override fun getMonthsStandalone(): List<String> {
        return getWeekdayNamesFor((languageProvider.currentLanguage().value))
    }

    override fun getMonthsFull(): List<String> {
        return getStandaloneMonthNamesFor((languageProvider.currentLanguage().value))
    }

    override fun getMonthsNarrow(): List<String> {
        return getMonthAbbreviationsFor(languageProvider.currentLanguage().value)
    }

    override fun getMonthsGenitive(isFull: Boolean): List<String> {
        return getGenitiveMonthNamesFor((languageProvider.currentLanguage().value), isFull)
    }

    override fun getSymbol(key: LocalizedName): String {
        return translateFor(key, languageProvider.currentLanguage().value)
    }

    /**
     * number is passed to getQuantityString so the repository can pick the quantity form for it.
     */
    override fun getSymbolAt(key: LocalizedName, number: Int): String {
        return translatePluralFor(key, languageProvider.currentLanguage().value, number)
    }
}
