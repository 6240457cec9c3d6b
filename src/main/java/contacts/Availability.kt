package contacts

/** A contact's availability as the contacts API reports it. */
enum class Availability {
    AVAILABLE,
    MAYBE,
    BUSY,
    UNKNOWN,
}
