package app.auth

/**
 * The OAuth token that requests of one account are sent with; empty when there is none.
 */
interface TokenSource {
    fun getToken(): String
}
