package localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.translations.fallback
import org.koin.core.context.GlobalContext

/*
 * The translated strings of the screens, from the app's translations (MonthSymbols in the app's
 * container; the keys themselves in previews). The same lookups as calendar.ui.core's
 * getString/getFormattedString/formatString.
 */

@Composable
private fun translations(): MonthSymbols {
    val preview = LocalInspectionMode.current
    return remember(preview) {
        if (preview) MonthSymbols.companion.fallback() else GlobalContext.get().get<MonthSymbols>()
    }
}

/** Each %s is filled left to right with [args]. */
private fun String.fill(args: Array<out String>): String =
    args.fold(this) { text, arg -> text.replaceFirst("%s", arg) }

@Composable
fun localizedString(key: LocalizedName): String = translations().getSymbol(key)

@Composable
fun formattedString(key: LocalizedName, vararg args: String): String = localizedString(key).fill(args)

/** The plural form of [key] for [count], filled with [args]. */
@Composable
fun pluralString(key: LocalizedName, count: Int, vararg args: String): String =
    translations().getSymbolAt(key, count).fill(args)
