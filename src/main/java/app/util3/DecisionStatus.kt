package app.util3

/** The user's answer to an event invitation. */
enum class DecisionStatus {
    YES,
    MAYBE,
    UNDECIDED,
    NO,
}
