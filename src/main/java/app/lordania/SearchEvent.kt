package app.lordania

/** What the repeat picker asks of its screen: show the preset options, or open the custom rule. */
sealed interface SearchEvent {
    /** Show the list of preset repetitions. */
    data object SearchResults : SearchEvent

    /** Open the custom repetition screen. */
    data object SearchReset : SearchEvent
}
