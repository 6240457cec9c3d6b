package app.util3

/** How the user shows in others' schedules during an event. */
enum class AvailabilityStatus {
    BUSY,
    MAYBE,
    AVAILABLE,
}
