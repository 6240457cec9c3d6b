/*
 * Builds a string key for each agenda row by joining id parts, time and layer id; all-day events
 * leave out the instance start, and separators use their title.
 */
package app.calendar.tasks

import calendar.event.EventId

private fun EventId.buildEventKey(): String {
    return this.realId.toString() + this.instanceStartTsOrDefault()
}

fun AgendaItemUi.itemKey(): String = when (this) {
    is AgendaItemUi.EventItemUi.EventUi -> id.buildEventKey() + time + layerId
    is AgendaItemUi.EventItemUi.AllDayEventUi -> id.realId.toString() + time + layerId
    is AgendaItemUi.EventItemUi.TaskUi -> id.buildEventKey() + time + layerId
    is AgendaItemUi.Separator -> title
}
