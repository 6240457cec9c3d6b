/*
 * Reports the opening of the custom repetition bottom sheet as one fixed-name event to the
 * injected MapSink.
 */
package analytics

import app.mapcall.MapSink
import tracking.RepetitionSheetLogger

class RepetitionSheetTracker(private val analytics: MapSink) : RepetitionSheetLogger {
    private companion object {}

    override fun logOpenRepetitionBottomSheet() {
        analytics.send( "open_custom_repetition_bottom_sheet" )
    }
}
