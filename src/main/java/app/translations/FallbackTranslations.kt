/*
 * Supplies placeholder month and symbol text when no translations are available. Each entry is the
 * LocalizedName rendered as displayName:key, so a key with displayName months and key jan yields
 * months:jan.
 */
package app.translations

import app.localization.LocalizedName
import app.localization.LocalizedString
import app.localization.MonthSymbols

internal object FallbackTranslations : MonthSymbols {

    private const val defaultLanguage = "ru"

    private fun formatKey(key: LocalizedName): String = "${key.displayName}:${key.key}"

    override fun getMonthsAbbreviation(isStandalone: Boolean): List<String> {
        return LocalizedString.groups.abbreviatedMonthKeys().map(::formatKey)
    }

    override fun getMonthsStandalone(): List<String> {
        return LocalizedString.groups.standaloneMonthKeys().map(::formatKey)
    }

    override fun getMonthsFull(): List<String> {
        return LocalizedString.groups.fullMonthKeys().map(::formatKey)
    }

    override fun getMonthsNarrow(): List<String> {
        return LocalizedString.groups.narrowMonthKeys().map(::formatKey)
    }

    /**
     * isFull is ignored, and the genitive list is simply the standalone placeholders.
     */
    override fun getMonthsGenitive(isFull: Boolean): List<String> {
        return getMonthsStandalone()
    }

    override fun getSymbol(key: LocalizedName): String {
        return formatKey(key)
    }

    /**
     * number is ignored, so every plural form collapses to the single placeholder.
     */
    override fun getSymbolAt(key: LocalizedName, number: Int): String {
        return formatKey(key)
    }
}
