/*
 * Defines one-off import events: closing, or navigating to the calendar.
 */
package app.calendar.layerimport

internal sealed class ImportEvent {
    internal data object Close : ImportEvent()
    internal data object NavigateToCalendar : ImportEvent()
}
