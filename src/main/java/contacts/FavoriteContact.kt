package contacts

/**
 * Favorite contact's email, name and login, each nullable.
 */
internal data class FavoriteContact(
    val email: String?,
    val name: String?,
    val login: String?,
)
