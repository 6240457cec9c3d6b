package calendar.event

/** The converters' name for the event model: a scheduled event is the calendar event itself. */
typealias ScheduleEvent = CalendarEvent

/** A participant of a scheduled event. */
typealias ScheduleAttendee = CalendarEvent.User

/** The participants' e-mails, each once, in the list's order. */
fun Collection<CalendarEvent.User>.toChannelSet(): Set<String> = mapTo(LinkedHashSet()) { it.email }
