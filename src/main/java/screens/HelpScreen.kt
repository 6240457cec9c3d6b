package screens

/**
 * The help screen's opening, as analytics sees it.
 */
interface HelpScreen {
    fun openHelpScreen()
}
