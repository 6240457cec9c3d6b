package contacts

/**
 * Pairs a user's email with their availability; either may be null.
 */
data class UserAvailability(
    val email: String?,
    val availability: Availability?,
)
