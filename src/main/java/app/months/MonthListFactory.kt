package app.months

import app.localization.MonthSymbols
import kotlinx.datetime.format.MonthNames

/**
 * The month names a date label uses: the abbreviated genitive set (for the months whose names are
 * shortened) or the full genitive set.
 */
object MonthListFactory {
    fun special(symbols: MonthSymbols, femenine: Boolean): MonthNames =
        MonthNames(symbols.getMonthsGenitive(true))

    fun regular(symbols: MonthSymbols, femenine: Boolean): MonthNames =
        MonthNames(symbols.getMonthsGenitive(false))
}
