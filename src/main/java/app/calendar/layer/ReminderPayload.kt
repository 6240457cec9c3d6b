package app.calendar.layer

/**
 * A participant of a layer as the layer requests carry it; its form is not fixed by the API.
 */
typealias ReminderPayload = Any?
