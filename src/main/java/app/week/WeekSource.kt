package app.week

/** A week of the month screen: nothing yet, its local data while it syncs, or loaded. */
sealed interface WeekSource {
    data object Initial : WeekSource

    data class Loading(val week: WeekUi) : WeekSource

    data class Loaded(val week: WeekUi) : WeekSource
}
