/*
 * String helpers that fall back to a translated symbol when the string fails a check, resolving
 * MonthSymbols from Koin's global context by default.
 */
package app.translation

import app.strings.CalendarText
import app.localization.LocalizedName
import app.localization.MonthSymbols
import org.koin.core.context.GlobalContext

/**
 * A blank or empty string, such as "  ", yields the translation of WITHOUT_NAME.
 */
public fun String.translateOrKey(
  translationsUseCase: MonthSymbols = GlobalContext.get().get<MonthSymbols>(),
  key: LocalizedName = CalendarText.WITHOUT_NAME
): String = onError(translationsUseCase, key) { it.isNotBlank() }

/** Returns this string if it satisfies [predicate], otherwise the translation for [key]. */
public fun String.onError(
  translationsUseCase: MonthSymbols = GlobalContext.get().get<MonthSymbols>(),
  key: LocalizedName = CalendarText.WITHOUT_NAME,
  predicate: (String) -> Boolean
): String = this.takeIf { predicate(it) } ?: translationsUseCase.getSymbol(key)
