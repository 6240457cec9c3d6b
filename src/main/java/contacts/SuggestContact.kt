package contacts

/**
 * Suggested contact's availability, id, email and name, all nullable.
 */
internal data class SuggestContact(
    val availability: String?,
    val contactId: Int?,
    val email: String?,
    val name: String?,
)
