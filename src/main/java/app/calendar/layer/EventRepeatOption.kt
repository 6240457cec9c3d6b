package app.calendar.layer

/**
 * Who sees the events of a layer by default: everyone, or the events' participants only.
 */
enum class EventRepeatOption {
    EVERYONE,
    PARTICIPANTS,
}
