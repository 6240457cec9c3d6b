package screens

/**
 * The support screen's opening, as analytics sees it.
 */
interface SupportScreen {
    fun openSupportScreen()
}
