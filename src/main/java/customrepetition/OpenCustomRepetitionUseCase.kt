package customrepetition

import tracking.RepetitionSheetLogger

/** Reports that the sheet for a custom repeat rule was opened. */
class OpenCustomRepetitionUseCase(private val analytics: RepetitionSheetLogger) {
    fun open() {
        analytics.logOpenRepetitionBottomSheet()
    }
}
