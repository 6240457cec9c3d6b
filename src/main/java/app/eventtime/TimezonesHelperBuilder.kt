package app.eventtime

import app.timezone4.TimeZoneViewModel

/** Builds the event screen's time-zone section for its view model. */
fun interface TimezonesHelperBuilder {
    fun create(viewModel: EventEditViewModel): TimeZoneViewModel
}
