package screens

/**
 * The profile screen's opening, as analytics sees it.
 */
interface ProfileScreen {
    fun openProfileScreen()
}
