package app.templates

/** The event templates the templates panel offers (`ReminderType` to its view model). */
enum class EventTemplate {
    BIRTHDAY,
    DOCTOR_APPOINTMENT,
    DO_NOT_FORGET,
    TRAINING,
}
