/*
 * Turns contacts from the ApiService into UserRepository users, dropping any contact whose email
 * is null. A null query uses the list that logout() returns, a blank query returns an empty list
 * without calling the source, and any other query goes to fetchProfile.
 */
package app.user

import api.ApiService

class NetworkUserRepository(
    private val networkSource: ApiService
) : UserRepository {

    override suspend fun fetchUser(query: String?): List<UserRepository.User> {
        // Without a query the source's own contact list is used
        if (query == null) {
            return networkSource
                .logout()
                .mapNotNull { contact ->
                    contact.email?.let {
                        UserRepository.User(
                            eMail = it,
                            name = contact.name
                        )
                    }
                }
        }
        // Blank means empty or whitespace only, so both "" and "  " end here.
        if (query.isBlank()) {
            return emptyList<UserRepository.User>()
        }
        return networkSource
            .fetchProfile(query)
            .mapNotNull { contact ->
                contact.email?.let {
                    UserRepository.User(
                        eMail = it,
                        name = contact.name
                    )
                }
            }
    }
}
