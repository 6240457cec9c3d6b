package app.util3

/** The user's answer to an event invitation. */
enum class DecisionStatus {
    YES,
    MAYBE,
    UNDECIDED,
    NO,
}

/** The user comes to the event's place: accepted or maybe. */
val DecisionStatus.isLocationBased: Boolean
    get() = this == DecisionStatus.YES || this == DecisionStatus.MAYBE

/** The user has accepted, so the rooms booked for the event are theirs to keep. */
val DecisionStatus.isRoomBased: Boolean
    get() = this == DecisionStatus.YES
