package app.feedbackservice

/**
 * The app's feedback service, taken from the app's dependency graph when the feedback form opens.
 * Nothing in the tree binds it yet.
 */
interface FeedbackService {
    /** Makes sure what the app has collected is flushed before the form is sent. */
    suspend fun ensureFlushEnabled()

    companion object
}
