/*
 * Converts between the busy policy and the UI busyness choice in both directions; the two mappings
 * are exact inverses, so a round trip returns the starting value.
 */
package app.calendar.layerimport

import busy.BusyPolicy

fun BusyPolicy.toBusynessStatusUi() = when (this) {
    BusyPolicy.BUSY_ALWAYS -> BusynessStatusUi.ALL_EVENTS
    BusyPolicy.BUSY_IF_PARTICIPANT -> BusynessStatusUi.ONLY_ACCEPTED
    BusyPolicy.FREE -> BusynessStatusUi.NONE
}

fun BusynessStatusUi.toBusyPolicy() = when (this) {
    BusynessStatusUi.ALL_EVENTS -> BusyPolicy.BUSY_ALWAYS
    BusynessStatusUi.ONLY_ACCEPTED -> BusyPolicy.BUSY_IF_PARTICIPANT
    BusynessStatusUi.NONE -> BusyPolicy.FREE
}
