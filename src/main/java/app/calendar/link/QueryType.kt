package app.calendar.link

/**
 * What a calendar link asks for, told from its path by parseDeepLink.
 */
internal enum class QueryType {
    OpenDay,
    Create,
    OpenEvent,
    Unknown,
}
