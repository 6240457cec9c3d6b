/*
 * Screen state for theme selection: a loading or normal variant, each carrying the chosen theme.
 */
package app.theme

sealed class ThemeState {
    abstract val theme: Theme

    data class Loading(
        override val theme: Theme,
    ) : ThemeState()

    data class Normal(
        override val theme: Theme,
    ) : ThemeState()

    enum class Theme {
        SYSTEM,
        DARK,
        LIGHT,
    }
}
