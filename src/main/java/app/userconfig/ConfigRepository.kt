package app.userconfig

import api.query.AccountEnv
import api.query.CurrentAccount
import calendar.features.UserConfig
import kotlinx.coroutines.flow.Flow

/**
 * The stored user config: loaded from the settings API and kept per user.
 */
interface ConfigRepository {
    suspend fun refreshConfig(currentAccount: CurrentAccount)

    fun observe(userId: Long, mesh: Boolean): Flow<UserConfig?>

    suspend fun fetchAndSave(token: String, userId: Long, env: AccountEnv)
}
