package app.auth

/**
 * Gives the chat's current auth token ("OAuth ..." or an anonymous one), or null before one is
 * set.
 */
fun interface AuthTokenProvider {
    fun getAuthToken(): String?
}
