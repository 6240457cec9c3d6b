/*
 * Turns a java.time.DayOfWeek into localized short and full labels. Both go through getString,
 * which reads the composition to pick the string source, so they are @Composable and callable only
 * from composition. The short form is lowercased and the full form is returned exactly as the
 * string table has it.
 */
package calendar.ui.core

import androidx.compose.runtime.Composable
import app.localization.LocalizedString
import java.time.DayOfWeek
import java.util.Locale
import logging.LogDispatcher

/**
 * The lowercase call applies to the whole when result, so an abbreviation such as "Mon" comes back
 * as "mon". Locale.ROOT keeps the case mapping the same on every device locale.
 */
@Composable
internal fun DayOfWeek.shortLabel(): String = when (this){
    DayOfWeek.MONDAY -> getString(LocalizedString.MONDAY_ABBR)
    DayOfWeek.TUESDAY -> getString(LocalizedString.TUESDAY_ABBR)
    DayOfWeek.WEDNESDAY -> getString(LocalizedString.WEDNESDAY_ABBR)
    DayOfWeek.THURSDAY -> getString(LocalizedString.THURSDAY_ABBR)
    DayOfWeek.FRIDAY -> getString(LocalizedString.FRIDAY_ABBR)
    DayOfWeek.SATURDAY -> getString(LocalizedString.SATURDAY_ABBR)
    DayOfWeek.SUNDAY -> getString(LocalizedString.SUNDAY_ABBR)
    else -> {
        // Logs the error and yields an empty label rather than throwing, so callers always get a
        // String.
        LogDispatcher.error("WTF EXCEPTION, NON-EXISTENT DAY")
        ""
    }
}.lowercase(Locale.ROOT)

/**
 * Same branch layout as shortLabel, but the looked-up text keeps its case.
 */
@Composable
internal fun DayOfWeek.fullLabel(): String = when (this){
    DayOfWeek.MONDAY -> getString(LocalizedString.MONDAY)
    DayOfWeek.TUESDAY -> getString(LocalizedString.TUESDAY)
    DayOfWeek.WEDNESDAY -> getString(LocalizedString.WEDNESDAY)
    DayOfWeek.THURSDAY -> getString(LocalizedString.THURSDAY)
    DayOfWeek.FRIDAY -> getString(LocalizedString.FRIDAY)
    DayOfWeek.SATURDAY -> getString(LocalizedString.SATURDAY)
    DayOfWeek.SUNDAY -> getString(LocalizedString.SUNDAY)
    else -> {
        LogDispatcher.error("WTF EXCEPTION, NON-EXISTENT DAY")
        ""
    }
}
