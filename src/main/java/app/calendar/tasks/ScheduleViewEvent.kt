package app.calendar.tasks

/** One-off requests of the agenda's view model to its list. */
sealed class ScheduleViewEvent {
    /** Scrolls the list to the item at [index]. */
    data class ScrollTo(val index: Int) : ScheduleViewEvent()

    /** Today lies outside the loaded range: the list moves to today's range. */
    data object ScrollToToday : ScheduleViewEvent()
}
