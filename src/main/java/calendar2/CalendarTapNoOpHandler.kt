/*
 * A tap handler that never consumes a tap, because handleTap always returns false.
 */
package calendar2

class CalendarTapNoOpHandler : CalendarTapHandler {
    override fun handleTap(params: CalendarTapParams): Boolean = false
}
