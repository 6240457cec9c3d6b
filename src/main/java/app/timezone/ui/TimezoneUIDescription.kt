/*
 * Holds one selectable zone row: its id, display name, offset label and selection flag.
 */
package app.timezone.ui

data class TimezoneUIDescription(
    val tz: String,
    var name: String,
    var description: String,
    var isSelected: Boolean,
)
