package app.calendar.layer

import busy.BusynessStatus

data class CalendarLayerCreate(
    val name: String,
    val color: String,
    val busynessStatus: BusynessStatus?,
    val defaultEventVisibility: LayerEventVisibility?,
    val defaultEventsDurationMinutes: Long?,
    val isDefault: Boolean?,
    val notifications: List<Any>?,
    val notifyAboutEventChanges: Boolean?,
    val type: CalendarLayerType?,
    val remindUndecided: Boolean?,
    val participants: List<Any>?,
    val feedUrl: String?
)
