/*
 * Reads a StringKey's text from the app's string resources during composition, either plain or
 * formatted with arguments.
 */
package app.calendar.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.calendar.strings.StringKey

@Composable
fun localizedString(key: StringKey): String = stringResource(key.resId)

@Composable
fun localizedString(key: StringKey, vararg args: Any): String = stringResource(key.resId, *args)
