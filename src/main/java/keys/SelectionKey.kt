package keys

/** The time zone selection list, as the screen whose opening is reported to analytics. */
object SelectionKey {
    const val EVENT = "open_time_zone_selection_screen"
}
