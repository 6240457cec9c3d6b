package api.query

import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in accounts (PassportAccountProvider): their state, the current one, and sign-out.
 */
interface AccountProvider {
    val state: StateFlow<AccountState>

    /** Suspends until the accounts are known (the state is past Initialization). */
    suspend fun awaitFirstState(): AccountState

    suspend fun isCurrent(uid: Long): Boolean

    suspend fun setCurrentAccount(uid: Long, env: AccountEnv)

    suspend fun hardLogout(uid: Long, env: AccountEnv)

    suspend fun resolveLoginName(login: String, domain: String, uid: Long): String
}
