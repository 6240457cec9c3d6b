package app.event

/**
 * As a data class, equality compares both lists by content.
 */
data class Participants(val attendees: List<Any>, val optionalAttendees: List<Any>) {

  companion object {
    private val EMPTY = Participants(emptyList(), emptyList())
  }
}
