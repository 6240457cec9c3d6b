package app.eventtime

/** The state of the event screen (viewing, creating or editing one event). */
sealed class EventUiState {

    companion object {
        /** Reads what the screen shows from an event's texts. */
        val factory = EventTextParser
    }
}

/** Finds the parts of an event's free texts that the screen acts on. */
object EventTextParser {
    private val webLink = Regex("""https?://[^\s<>"']+""", RegexOption.IGNORE_CASE)

    /** The first web link in [description], taken as the meeting's video link; null when there is none. */
    fun findConferenceLink(description: String?): String? =
        description?.let { webLink.find(it)?.value?.trimEnd('.', ',', ')', ';') }
}
