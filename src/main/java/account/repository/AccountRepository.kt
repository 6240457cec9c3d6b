package account.repository

import account.AccountUid
import account.AccountsModel
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in accounts for the account switcher: which exist, which is current, switching and
 * signing out.
 */
interface AccountRepository {
    val flow: Flow<AccountsModel>

    suspend fun login(uid: AccountUid)

    fun clearSession(uid: AccountUid)
}
