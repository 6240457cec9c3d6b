package app.calendar.layerimport

/** The ICS file picked for import: its path and the name shown for it. */
data class SelectedFile(val uri: String, val name: String)
