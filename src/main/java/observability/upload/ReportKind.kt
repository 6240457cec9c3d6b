package observability.upload

/**
 * The product a report is collected for.
 */
enum class ReportKind(val id: String) {
    CALENDAR("calendar"),
}
