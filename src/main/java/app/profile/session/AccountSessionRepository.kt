/*
 * Turns the session service's user and account-list flows into AccountsModel values and maps
 * environments between the account and query enums in both directions. Logins run in the injected
 * scope and are tracked in loginJob, so a newer login cancels an older one. A session clear waits
 * for a login still in progress.
 */
package app.profile.session

import account.Environment as Environment2
import account.AccountModel
import account.AccountUid
import account.AccountsModel
import account.repository.AccountRepository
import account.repository.LoginRequester
import api.query.AccountEnv
import api.query.avatarUrl
import app.session.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Exposes the accounts held by [SessionRepository] as [AccountsModel] and forwards
 * login, logout and sign-in requests to it.
 *
 * @param profileService The underlying session management service holding the active state.
 * @param coroutineScope The scope used for launching suspending actions.
 * @param requestLoginUseCase Invoked to ask the user to sign in.
 */
class AccountSessionRepository(
    val profileService: SessionRepository,
    private val coroutineScope: CoroutineScope,
    private val requestLoginUseCase: () -> Unit
) : AccountRepository, LoginRequester {

    /**
     * Holds the most recent login launch. It is read by both login and clearSession to order their
     * work.
     */
    private var loginJob: kotlinx.coroutines.Job? = null

    /**
     * combine emits again whenever either source emits. A missing current account becomes uid 0 in
     * PRODUCTION, a null list becomes empty, and isPaid is always false here.
     */
    override val flow: Flow<AccountsModel> = combine(
        profileService.userState,
        profileService.loadState
    ) { currentAccount, accountList ->
        AccountsModel(
            currentUid = currentAccount?.passport?.let {
                AccountUid(it.uid, mapToLocalEnvironment(it.env))
            } ?: AccountUid(0L, Environment2.PRODUCTION),
            accounts = accountList?.map { account ->
                AccountModel(
                    uid = AccountUid(account.uid, mapToLocalEnvironment(account.env)),
                    firstName = account.firstName,
                    lastName = account.lastName,
                    email = account.email,
                    hasPlus = account.hasPlus,
                    isPaid = false,
                    avatarUrl = account.avatarUrl()
                )
            } ?: emptyList()
        )
    }

    override suspend fun login(uid: AccountUid) {
        loginJob?.cancel()
        // The update runs in the repository scope, not the caller's. If the caller is cancelled
        // while joining, only the wait stops, not the update.
        loginJob = coroutineScope.launch {
            profileService.updateSession(
                uid.value,
                mapToRemoteEnvironment(uid.env)
            )
        }
        loginJob?.join()
    }

    override fun clearSession(uid: AccountUid) {
        coroutineScope.launch {
            // Joining a null or finished job returns at once. Otherwise the clear waits until the
            // pending login completes or is cancelled.
            loginJob?.join()
            profileService.clear()
        }
    }

    override fun refreshAccounts() = profileService.refresh()

    override suspend fun requestLogin() {
        requestLoginUseCase.invoke()
    }

    /**
     * Any environment other than the two listed falls back to PROD. Because of this, such a value
     * becomes PRODUCTION after a round trip through both mappers.
     */
    private fun mapToRemoteEnvironment(env: Environment2): AccountEnv {
        return when (env) {
            Environment2.PRODUCTION -> AccountEnv.PROD
            Environment2.TEAM_PRODUCTION -> AccountEnv.YANDEX_TEAM
            else -> AccountEnv.PROD
        }
    }

    /**
     * There is no else branch, so adding an AccountEnv value makes this when non-exhaustive and
     * stops compilation until it is mapped.
     */
    private fun mapToLocalEnvironment(env: AccountEnv): Environment2 {
        return when (env) {
            AccountEnv.PROD -> Environment2.PRODUCTION
            AccountEnv.YANDEX_TEAM -> Environment2.TEAM_PRODUCTION
        }
    }
}
