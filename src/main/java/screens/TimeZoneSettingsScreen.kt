package screens

/**
 * The time-zone settings screen's opening, as analytics sees it.
 */
interface TimeZoneSettingsScreen {
    fun openTimeZoneSettingsScreen()
}
