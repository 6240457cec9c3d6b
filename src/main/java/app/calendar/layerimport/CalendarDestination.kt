/*
 * Names where an import goes: an existing layer by id and name, or a new one.
 */
package app.calendar.layerimport

internal sealed class CalendarDestination {
    internal data class ExistingCalendar(val layerId: Long, val layerName: String) : CalendarDestination()
    internal data object NewCalendar : CalendarDestination()
}
