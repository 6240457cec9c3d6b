/*
 * Describes one row's span, defaulting to 0 through 24, along with the events it holds.
 */
package app.availability2

data class IntervalUi(val row: Int, val start: Float = 0f, val end: Float = 24f, val events: List<IntervalUserEventModel> = listOf()) {
  enum class IntervalKind {
    EVENT,
    NOT_WORKING_HOURS,
    BUSY,
    FREE,
    NONE
  }
}
