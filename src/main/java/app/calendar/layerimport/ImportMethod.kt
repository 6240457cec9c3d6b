package app.calendar.layerimport

/** How a calendar is imported: from an ICS file or from a calendar link. */
enum class ImportMethod {
    BY_FILE,
    BY_LINK,
}
