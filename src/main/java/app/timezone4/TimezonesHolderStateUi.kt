/*
 * Holds the timezone picker's immutable UI state, computing its labels and difference flag once
 * when the state is built.
 */
package app.timezone4

import app.timezone.ui.TimezoneUIDescription

data class TimezonesHolderStateUi(
    val tzList: List<TimezoneUIDescription>,
    val userTz: TimezoneUIDescription?,
    val eventTz: TimezoneUIDescription?,
) {
    val eventTzLabel = eventTz?.let { formatTimezone(it) } ?: ""
    val userTzLabel = userTz?.let { formatTimezone(it) }
    /**
     * Compares descriptions, so two nulls count as equal and one null counts as different.
     */
    val isDifferentTz = userTz?.description != eventTz?.description

    companion object {
        fun empty() = TimezonesHolderStateUi(
            emptyList(),
            null,
            null
        )

        fun formatTimezone(tz: TimezoneUIDescription): String {
            return "${tz.description} ${tz.name}"
        }
    }
}
