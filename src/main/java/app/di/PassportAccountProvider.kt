/*
 * Keeps the app's signed-in accounts in step between a local AccountStore and the Passport SDK,
 * and publishes the result as a StateFlow of AccountState. Calls that change accounts update the
 * store under one Mutex, then recompute the state either inline after the lock is released or in a
 * coroutine on the injected scope. resolveState, also under the mutex, fetches the SDK accounts
 * and drops stored ones the SDK no longer reports. It then picks the current account and builds
 * Authorized from its token, falling back to other accounts when a token can't be fetched. The
 * state starts as Initialization and init launches the first update, so awaitFirstState suspends
 * until that resolution ends.
 */
package app.di

import android.content.Context
import api.query.AccountEnv
import api.query.AccountProvider
import api.query.AccountState
import api.query.PassportAccount
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.UidValue
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.api.PassportAccount as SdkAccount
import com.yandex.passport.internal.entities.AccountsFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.LogDispatcher
import kotlin.time.Duration.Companion.seconds
import kotlin.time.measureTimedValue

/**
 * Реализация интерфейса AccountProvider поверх Passport API.
 */
class PassportAccountProvider(
    context: Context,
    private val kApi: PassportApi,
    private val defaultCoroutineScope: CoroutineScope,
) : AccountProvider {

    companion object {
        /**
         * isTeamAccount compares an account's uid environment against this set.
         */
        private val teamEnvironments = setOf(PassportEnvironment.TEAM_PRODUCTION.toEnvironment(), PassportEnvironment.TEAM_TESTING.toEnvironment())
    }

    /**
     * Set at the start of hardLogout to reject concurrent hard logouts; only addAccount clears it
     * again.
     */
    private val hardLogoutInProgress = MutableStateFlow(false)
    val hardLogoutStateFlow = hardLogoutInProgress.asStateFlow()

    private val storage = AccountStore(context)
    private val mutex = Mutex()
    private val stateMutable = MutableStateFlow<AccountState>(AccountState.Initialization)
    private val stateFlow = stateMutable.asStateFlow()

    private val productionEnvironments: Collection<PassportEnvironment> = setOf(PassportEnvironment.PRODUCTION, PassportEnvironment.TEAM_PRODUCTION)

    init {
        // Runs asynchronously, so state stays Initialization until the first resolveState
        // finishes.
        defaultCoroutineScope.launch { updateState() }
    }

    suspend fun addAccount(uid: PassportUid) {
        // The state refresh is launched rather than awaited because resolveState takes the same
        // non-reentrant mutex. The launched coroutine waits until this block releases it.
        mutex.withLock {
            hardLogoutInProgress.value = false

            // A uid that is already stored is still made current and synced, so adding it again
            // switches to it.
            if (storage.loggedInUsers.contains(uid.toAccountUid())) {
                saveAndSync(uid)
                scheduleStateUpdate()
                logWarning("user $uid already added")
                return
            }

            storage.addAccount(uid.toAccountUid())
            saveAndSync(uid)
            scheduleStateUpdate()
        }
    }

    /**
     * Returns true when uid is already current. It also returns true when uid belongs to a stored
     * logged-in user, after switching to that account, which refreshes the state. It returns false
     * only for an unknown uid. This method reads the store without taking the mutex.
     */
    override suspend fun isCurrent(uid: Long): Boolean {
        val currentAccount = storage.currentAccount
        if (currentAccount?.uid == uid){
            return true
        }

        val newAccount = storage.loggedInUsers.firstOrNull { it.uid == uid }?: return false
        setCurrentAccount(newAccount.uid, newAccount.accountEnv)
        return true
    }

    /**
     * Storage is updated synchronously. The SDK's current account is set later in a coroutine, and
     * a failed getAccount is silently skipped.
     */
    private fun saveAndSync(uid: PassportUid) {
        saveAccount(uid)
        defaultCoroutineScope.launch {
            kApi.getAccount(uid).getOrNull()?.let {
                kApi.setCurrentAccount(it.uid)
            }
        }
    }

    override suspend fun setCurrentAccount(uid: Long, env: AccountEnv) {
        mutex.withLock {
            // Checks membership against the store. Without this check, an arbitrary uid could
            // become current in storage.
            val accountUid = createCappedPassportUid(uid, env)
            if (!storage.loggedInUsers.contains(accountUid.toAccountUid())) {
                logWarning("Unable to set unknown account with uid = $uid as current")
                return
            }
            saveAndSync(accountUid)
        }
        // Called after withLock returns, because updateState locks the same mutex and would
        // otherwise suspend forever. It also runs after the early return for an unknown uid.
        updateState()
    }

    suspend fun removeAccount(uid: PassportUid) {
        mutex.withLock {
            storage.removeAccount(uid.toAccountUid())
            scheduleStateUpdate()
        }
    }

    override suspend fun hardLogout(uid: Long, env: AccountEnv) {
        mutex.withLock {
            if (hardLogoutInProgress.value) {
                logWarning("Hard logout is already in progress")
                return
            }

            hardLogoutInProgress.value = true
            val accountUid = createCappedPassportUid(uid, env)

            // The SDK logout runs before the local removal. updateState below then recomputes
            // state from the remaining accounts.
            kApi.logout(accountUid)
            storage.removeAccount(accountUid.toAccountUid())
        }
        updateState()
    }

    override suspend fun resolveLoginName(login: String, domain: String, uid: Long): String {
        val userLogin = kApi.getAuthorizationUrl {
            // productionEnvironments is built with setOf, which keeps insertion order, so first()
            // is always PRODUCTION. The result of getAuthorizationUrl is returned, or login itself
            // if the call fails.
            setUid(PassportUid.Factory.from(productionEnvironments.first(), uid))
            setReturnUrl(login)
            setTld(domain)
        }.getOrNull()
        return userLogin ?: login
    }

    override suspend fun awaitFirstState(): AccountState =
        state.filter { it !is AccountState.Initialization }.first()

    override val state: StateFlow<AccountState>
        get() = stateFlow

    private fun PassportUid.toAccountUid() = AccountData(value, environment.toEnv())

    /**
     * Any environment other than PRODUCTION or TEAM_PRODUCTION throws. Inside fetchAccountsByUid,
     * that throw is caught by resolveState like a failed fetch.
     */
    private fun UidValue.toEnv() = when (code) {
        PassportEnvironment.PRODUCTION.code -> AccountEnv.PROD
        PassportEnvironment.TEAM_PRODUCTION.code -> AccountEnv.YANDEX_TEAM
        else -> throw IllegalArgumentException("Unsupported environment: $this")
    }

    /**
     * The when covers both AccountEnv values, so every input maps to a production environment.
     */
    private fun createCappedPassportUid(uid: Long, env: AccountEnv): PassportUid {
        val passportEnv = when (env) {
            AccountEnv.PROD -> PassportEnvironment.PRODUCTION
            AccountEnv.YANDEX_TEAM -> PassportEnvironment.TEAM_PRODUCTION
        }

        return PassportUid.Factory.from(passportEnv, uid)
    }

    private fun SdkAccount.toAccount(): PassportAccount {
        return PassportAccount(
            uid = uid.value,
            env = uid.environment.toEnv(),
            firstName = firstName,
            lastName = lastName,
            passportDisplayName = displayName,
            avatarUrl = avatarUrl,
            email = email,
            hasPlus = hasPlus,
            isCorp = isTeamAccount(),
        )
    }

    private fun logWarning(message: String) {
        LogDispatcher.debug("PassportAccountProvider: $message")
    }

    private fun logError(reason: String, ex: Throwable) {
        LogDispatcher.error("PassportAccountProvider exception with reason $reason, details: ${ex.message}")
    }

    private fun saveAccount(accountUid: PassportUid) {
        storage.setCurrentAccount(accountUid.toAccountUid())
    }

    /**
     * Failures are logged and turned into null, which resolveState treats as a missing token.
     */
    private suspend fun fetchToken(account: SdkAccount): ClientToken? {
        val tokenResult = kApi.getToken(account.uid)
        tokenResult.fold(
            {},
            { throwable -> logError("Token get fail", throwable) },
        )
        return tokenResult.getOrNull()
    }

    private suspend fun fetchAccountsByUid(): Map<AccountData, SdkAccount> {
        val accountsResult = kApi.getAccounts(
            AccountsFilter.Builder()
                .setPrimaryEnvironment(PassportEnvironment.PRODUCTION)
                .setSecondaryTeamEnvironment(PassportEnvironment.TEAM_PRODUCTION)
                .build()
        )
        accountsResult.fold(
            {},
            { throwable -> logError("Accounts list get fail", throwable) },
        )
        // On failure the error is rethrown, so resolveState keeps the stored accounts untouched.
        return accountsResult.getOrThrow().associateBy { it.uid.toAccountUid() }
    }

    // Для командного аккаунта, логин которого не в командном домене, часть до "@" дополняется командным доменом.
    private fun SdkAccount.getAccountLogin(): String? {
        if (!isTeamAccount()) return login
        val baseLogin = login ?: return null
        if (isTeamLogin(baseLogin)) return baseLogin
        val userPdd = extractDomain(baseLogin) ?: return baseLogin
        return "$userPdd@corp.example"
    }

    private fun SdkAccount.isTeamAccount(): Boolean {
        return uid.environment in teamEnvironments
    }

    private fun isTeamLogin(login: String): Boolean {
        // split always yields at least one element, so for a login without "@" the whole login is
        // tested.
        val domain = login.split("@").lastOrNull() ?: return false
        return domain.startsWith("corp.")
    }

    private fun extractDomain(login: String): String? {
        val topPart = login.indexOf("@")
        if (topPart == -1) return null
        return login.substring(0, topPart)
    }

    private suspend fun resolveState(): AccountState {
        mutex.withLock {
            val usersByUid = try {
                fetchAccountsByUid()
            } catch (e: Exception) {
                val previous = stateMutable.value
                // Falling back to Unauthorized from Initialization lets awaitFirstState complete
                // even when the very first fetch fails. Later failures keep the last published
                // state.
                return if (previous is AccountState.Initialization) AccountState.Unauthorized else previous
            }
            // Runs before the empty check, so an empty SDK list also clears every stored login.
            removeStaleAccounts(usersByUid)

            if (usersByUid.isEmpty()) {
                logWarning("Passport accounts list is empty")
                return AccountState.Unauthorized
            }

            var storedAccounts = collectStoredAccounts(usersByUid)
            // Each pass with no token removes that account from storage and rebuilds the list from
            // storage. The next pass then tries another account, or returns Unauthorized once none
            // remain.
            while (true) {
                if (storedAccounts.isEmpty()) {
                    logWarning("Logged it accounts list is empty")
                    return AccountState.Unauthorized
                }
                val currentAccount = pickCurrentAccount(storedAccounts)

                val timedToken = measureTimedValue { fetchToken(currentAccount) }
                // A slow token fetch is only logged; its result is still used.
                if (timedToken.duration > 5.seconds) {
                    LogDispatcher.error("getToken took more the 5 seconds", tag = "PassportAccountProviderInternal")
                }
                // Unwraps the ClientToken to its raw value; a fetch failure gives null here.
                val token = timedToken.value?.value
                if (token == null) {
                    logWarning("Token is empty")
                    storage.removeAccount(currentAccount.uid.toAccountUid())
                    storedAccounts = collectStoredAccounts(usersByUid)
                    continue
                } else {
                    return AccountState.Authorized(
                        token = token,
                        currentAccount = currentAccount.toAccount(),
                        accounts = storedAccounts.map { it.toAccount() },
                    )
                }
            }
        }
    }

    private fun collectStoredAccounts(usersByUid: Map<AccountData, SdkAccount>): List<SdkAccount> {
        // Keeps the store's order and skips stored entries the SDK map lacks.
        return storage.loggedInUsers.mapNotNull(usersByUid::get)
    }

    private fun removeStaleAccounts(usersByUid: Map<AccountData, SdkAccount>) {
        // Example: stored {A, B, C} with SDK keys {A, C} removes B.
        val invalidUids = storage.loggedInUsers.subtract(usersByUid.keys)
        invalidUids.forEach(storage::removeAccount)
    }

    private fun pickCurrentAccount(accounts: List<SdkAccount>): SdkAccount {
        // Requires a non-empty list, since first() throws otherwise; resolveState checks this
        // before each call.
        val currentUid = storage.currentAccount
        val currentAccount = currentUid?.let { uid -> accounts.firstOrNull { it.uid.toAccountUid() == uid } }
        if (currentAccount == null) {
            logWarning("Current account not found. The first would be used")
            // The fallback is persisted as current, so later resolutions pick the same account.
            val firstAccount = accounts.first()
            saveAccount(firstAccount.uid)
            return firstAccount
        }
        return currentAccount
    }

    private fun scheduleStateUpdate() {
        // Launched so that callers holding the mutex don't deadlock; the update runs once they
        // release it.
        defaultCoroutineScope.launch { updateState() }
    }

    private suspend fun updateState() {
        // Each state change goes through resolveState, so observers see only fully resolved
        // states.
        stateMutable.value = resolveState()
    }
}
