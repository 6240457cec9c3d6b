package app.calendar6

/**
 * A location found by text: its name, a description line and its map link.
 */
data class EventSummary(
    val name: String,
    val description: String,
    val uri: String
)
