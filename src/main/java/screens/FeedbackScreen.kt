package screens

/**
 * The feedback screen's opening, as analytics sees it.
 */
interface FeedbackScreen {
    fun openFeedbackScreen()

    companion object
}
