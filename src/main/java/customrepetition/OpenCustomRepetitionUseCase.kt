package customrepetition

import app.mapcall.MapSink

/** Reports that the sheet for a custom repeat rule was opened. */
class OpenCustomRepetitionUseCase(private val analytics: MapSink) {
    fun open() {
        analytics.send("open_custom_repetition_bottom_sheet")
    }
}
