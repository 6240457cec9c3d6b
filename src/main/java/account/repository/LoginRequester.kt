package account.repository

/**
 * Asks the user to sign in (another account).
 */
interface LoginRequester {
    suspend fun requestLogin()
}
