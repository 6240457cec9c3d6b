/*
 * Pairs a calendar item with the mutable position and size that layoutEvents assigns it.
 */
package app.calendar.ui2

data class PositionedEvent(
    val event: CalendarItem,
    var x: Double,
    var y: Double,
    var width: Double,
    var height: Double
)
