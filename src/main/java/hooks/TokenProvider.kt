package hooks

/**
 * Gives the OAuth token of the account with the given uid.
 */
fun interface TokenProvider {
    fun getToken(uid: Long): String?
}
