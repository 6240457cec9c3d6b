package account.repository

import account.AccountUid
import account.AccountsModel
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in accounts for the account switcher: which exist, which is current, switching and
 * signing out, adding one (through [LoginRequester.requestLogin]).
 */
interface AccountRepository : LoginRequester {
    val flow: Flow<AccountsModel>

    fun refreshAccounts()

    suspend fun login(uid: AccountUid)

    fun clearSession(uid: AccountUid)
}
