package tracking

/**
 * Logs the custom repetition sheet for analytics.
 */
interface RepetitionSheetLogger {
    fun logOpenRepetitionBottomSheet()
}
