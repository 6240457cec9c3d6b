/*
 * Loads a user's config JSON through the network source's saveEvent call and stores it in
 * UserConfigStore under the account's uid. Reads are handed straight to the store's flow.
 */
package app.userconfig

import api.query.AccountEnv
import api.query.CurrentAccount
import app.calendar.features.SyncStorage
import calendar.features.UserConfig
import kotlinx.coroutines.flow.Flow
import logging.LogDispatcher

class DefaultConfigRepository(
  private val dataStore: UserConfigStore,
  private val networkSource: SyncStorage
) : ConfigRepository {

  override suspend fun refreshConfig(currentAccount: CurrentAccount): Unit {
    // Any failure while fetching or saving is logged instead of being thrown to the caller, and a
    // failed fetch leaves the stored config untouched.
    runCatching {
      val fetchToken = currentAccount.token
      val calendarEnv = currentAccount.passport.env
      val value = networkSource.saveEvent(fetchToken, calendarEnv)
      val userId = currentAccount.passport.uid
      dataStore.saveConfig(userId, value)
    }.onFailure {
      LogDispatcher.error("failed load config", it)
    }
  }

  override fun observe(userId: Long, mesh: Boolean): Flow<UserConfig?> {
    return dataStore.observeConfig(userId, mesh)
  }

  /**
   * Unlike refreshConfig, this takes the token, user id and env directly, and failures propagate
   * to the caller.
   */
  override suspend fun fetchAndSave(token: String, userId: Long, env: AccountEnv) {
    val body = networkSource.saveEvent(token, env)
    dataStore.saveConfig(userId, body)
  }
}
