package app.util3

/** Who may see the details of an event. */
enum class AccessLevel {
    PUBLIC,
    ORGANIZATION,
    ADMINS,
}
