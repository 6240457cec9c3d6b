package app.lordania

import app.eventtime.EventEditViewModel
import calendar.event.CalendarEvent

/** Builds the event screen's repeat section; [repeat] overrides the loaded event's rule. */
fun interface RepeatFlowFactory {
    fun create(viewModel: EventEditViewModel, repeat: CalendarEvent.Repetition?): RepeatViewModel
}
