package screens

/**
 * The settings screen's opening, as analytics sees it.
 */
interface SettingsScreen {
    fun openSettingsScreen()
}
