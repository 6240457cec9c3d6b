/*
 * Maps each stored theme mode to the matching theme state value.
 */
package app.theme

import app.data.ThemeMode

fun ThemeMode.toTheme(): ThemeState.Theme = when (this) {
    ThemeMode.DARK -> ThemeState.Theme.DARK
    ThemeMode.LIGHT -> ThemeState.Theme.LIGHT
    ThemeMode.SYSTEM -> ThemeState.Theme.SYSTEM
}
