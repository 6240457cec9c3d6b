/*
 * Adapts the account provider to SessionRepository by mapping its AccountState flow into three
 * eagerly shared StateFlows: the current account, its uid and the account list. Each is seeded
 * from the provider's present state, so a read right after construction matches the provider.
 * Session calls go to the provider, clear sends a logout request through the app config, and
 * refresh launches a hard logout in the shared scope.
 */
package app.accountrepo

import api.query.AccountEnv
import api.query.AccountProvider as CalendarType
import api.query.CurrentAccount
import api.query.PassportAccount
import app.model.BaseModel as AppConfigModel
import app.model.RequestEvent
import app.session.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.LogDispatcher

class AccountRepository(
    private val accountProvider: CalendarType,
    private val defaultCoroutineScope: CoroutineScope,
    private val appConfig: AppConfigModel
) : SessionRepository {

    /**
     * Null unless the provider state is Authorized.
     */
    private val stateFlow = accountProvider.state
        .map { it.currentAccountOrNull }
        .stateIn(
            scope = defaultCoroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = accountProvider.state.value.currentAccountOrNull
        )

    /**
     * StateFlow skips equal values, so this emits only when the uid changes, not when the token or
     * profile of the same account changes.
     */
    private val currentUidFlow = stateFlow
        .map { it?.passport?.uid }
        .stateIn(
            scope = defaultCoroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = stateFlow.value?.passport?.uid
        )

    private val accountsFlow = accountProvider.state
        .map { it.accountsOrNull }
        .stateIn(
            scope = defaultCoroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = accountProvider.state.value.accountsOrNull
        )

    override fun getSessionState(): StateFlow<Long?>
        = this.currentUidFlow

    override fun getUserState(): StateFlow<CurrentAccount?>
        = this.stateFlow

    override fun getLoadState(): StateFlow<List<PassportAccount>?>
        = this.accountsFlow

    override suspend fun loadSession(sessionUid: Long) =
        this.accountProvider.isCurrent(sessionUid)

    override suspend fun updateSession(sessionUid: Long, env: AccountEnv) {
        this.accountProvider.setCurrentAccount(sessionUid, env)
    }

    /**
     * The arguments are passed to the provider in a different order: token, login, then uid.
     */
    override suspend fun register(uid: Long, accessToken: String, login: String) =
        this.accountProvider.resolveLoginName(accessToken, login, uid)

    override suspend fun clear() {
        // Reads the provider state directly; when no account is authorized, nothing is sent.
        this.accountProvider.state.value.currentAccountOrNull?.passport?.let {
            this.appConfig.sendEvent(RequestEvent.RequestLogout(it.uid, it.env))
        }
    }

    override fun refresh() {
        this.userState.value?.passport?.let {
            // Runs asynchronously so refresh returns at once; errors are logged instead of thrown.
            defaultCoroutineScope.launch {
                try {
                    this@AccountRepository.accountProvider.hardLogout(it.uid, it.env)
                } catch (e: Throwable) {
                    LogDispatcher.error("Hard Logout failed: $e")
                }
            }
        }
    }

    /**
     * False when the list is null or empty.
     */
    override fun isLoggedIn(): Boolean
        = this.loadState.value?.isNotEmpty() ?: false
}
