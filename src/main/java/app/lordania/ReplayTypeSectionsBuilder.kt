/*
 * Produces one labelled section per replay type, in enum declaration order, by mapping each type
 * to its title string and resolving that through the injected MonthSymbols.
 */
package app.lordania

import app.localization.MonthSymbols
import app.lordania.ReplayTypeSection.ReplayType
import app.lordania.ReplayTypeSection.ReplayType.*
import app.strings.RepeatStrings

internal class ReplayTypeSectionsBuilder(
    private val translationsUseCase: MonthSymbols
) {
    
    private fun ReplayType.toTitle(): RepeatStrings = when (this) {
        NotRepeat -> RepeatStrings.ReplaySectionNotReplay
        EveryDay -> RepeatStrings.ReplaySectionEveryDay
        EveryWorkDay -> RepeatStrings.ReplaySectionEveryWorkDay
        EveryWeek -> RepeatStrings.ReplaySectionEveryWeek
        Every2Weeks -> RepeatStrings.ReplaySectionEvery2Weeks
        EveryMonth -> RepeatStrings.ReplaySectionEveryMonth
        Custom -> RepeatStrings.ReplaySectionCustom
    }

    private fun buildTypes(
        translations: MonthSymbols
    ): List<ReplayTypeSection> = ReplayType.entries.map {
        ReplayTypeSection(
            type = it,
            label = translations.getSymbol(it.toTitle())
        )
    }

    fun getSections() = buildTypes(translationsUseCase)
}
