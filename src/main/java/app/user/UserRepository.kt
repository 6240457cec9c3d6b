/*
 * A suspend lookup of users by an optional query, each with a required email and an optional name.
 */
package app.user

interface UserRepository {
    suspend fun fetchUser(query: String?): List<User>

    data class User(
        val eMail: String,
        val name: String?,
    )
}
