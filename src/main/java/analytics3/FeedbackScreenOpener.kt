/*
 * Implements FeedbackScreen so that opening it sends an "open_feedback_screen" event to the
 * injected analytics sink.
 */
package analytics3

import app.mapcall.MapSink
import screens.FeedbackScreen

class FeedbackScreenOpener(
    private val analytics: MapSink,
) : FeedbackScreen {
    override fun openFeedbackScreen() {
        analytics.send("open_feedback_screen")
    }

    private companion object
}
