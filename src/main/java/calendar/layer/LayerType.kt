package calendar.layer

/** The kind of a user's calendar: their own, a subscription, or a holiday calendar. */
enum class LayerType {
    USER,
    SUBSCRIPTION,
    HOLIDAY,
}
