/*
 * Composable helpers for localized strings and month names from a MonthSymbols source. Each one
 * calls resolveUseCase first, so every lookup follows the same choice: a built-in fallback under
 * Compose inspection mode and the service locator otherwise. The formatting helpers fill "%s"
 * placeholders in argument order.
 */
@file:JvmName("TranslationsKt")

package calendar.ui.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import app.di5.ServiceLocator
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.translations.fallback

@Composable
fun days(): List<String> {
    val mergedUseCase: MonthSymbols = resolveUseCase()

    val fullNames = mergedUseCase.monthsFull

    return fullNames
}

// In inspection mode the use case is not taken from the service locator.
@Composable
private fun resolveUseCase(): MonthSymbols {
    // LocalInspectionMode is true when Compose tooling such as a preview renders the UI. The
    // fallback is used there instead of the locator.
    val mergedUseCase = if (LocalInspectionMode.current) {
        MonthSymbols.companion.fallback()
    } else {
        ServiceLocator.pushTokenRepository
    }
    return mergedUseCase
}

@Composable
fun getString(key: LocalizedName): String {
    val mergedUseCase: MonthSymbols = resolveUseCase()

    return mergedUseCase.getSymbol(key)
}

// The same look-up in the receiver form (`CalendarText.X.getString()`) most screens call.
@Composable
@JvmName("getStringOf")
fun LocalizedName.getString(): String = getString(this)

@Composable
fun formatString(key: LocalizedName, index: Int, vararg args: String): String {
    val mergedUseCase: MonthSymbols = resolveUseCase()

    // The index picks which variant of the key's symbol to use, through getSymbolAt.
    var symbol = mergedUseCase.getSymbolAt(key, index)
    args.forEach {
        // Placeholders are filled left to right: "%s of %s" with args "3" and "5" gives "3 of 5".
        // Extra args are ignored, and an arg that itself contains "%s" gets filled by the next
        // arg.
        symbol = symbol.replaceFirst("%s", it)
    }
    return symbol
}

@Composable
fun getFormattedString(key: LocalizedName, vararg args: String): String {
    // Same substitution as formatString, but on the plain getString result with no index.
    var symbol = getString(key)
    args.forEach {
        symbol = symbol.replaceFirst("%s", it)
    }
    return symbol
}

@Composable
fun monthsGenitive(flag: Boolean = false): List<String> {
    val mergedUseCase: MonthSymbols = resolveUseCase()

    // The flag is passed through to getMonthsGenitive unchanged.
    val genitives = mergedUseCase.getMonthsGenitive(flag)

    return genitives
}
