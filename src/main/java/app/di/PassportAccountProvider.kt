package app.di

import android.content.Context
import api.query.AccountEnv
import api.query.AccountProvider
import api.query.AccountState
import api.query.PassportAccount
import com.yandex.passport.api.G_2
import com.yandex.passport.api.f0_2
import com.yandex.passport.api.f_2
import com.yandex.passport.api.g_2
import com.yandex.passport.api.j_2
import com.yandex.passport.api.m_2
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
    private val kApi: f_2,
    private val defaultCoroutineScope: CoroutineScope,
) : AccountProvider {

    companion object {
        private val teamEnvironments = setOf(g_2.TEAM_PRODUCTION.f(), g_2.TEAM_TESTING.f())
    }

    private val hardLogoutInProgress = MutableStateFlow(false)
    val hardLogoutStateFlow = hardLogoutInProgress.asStateFlow()

    private val storage = AccountStore(context)
    private val mutex = Mutex()
    private val stateMutable = MutableStateFlow<AccountState>(AccountState.Initialization)
    private val stateFlow = stateMutable.asStateFlow()

    private val productionEnvironments: Collection<g_2> = setOf(g_2.PRODUCTION, g_2.TEAM_PRODUCTION)

    init {
        // state stays Initialization until this first resolution, and awaitFirstState waits for
        // it.
        defaultCoroutineScope.launch { updateState() }
    }

    suspend fun addAccount(uid: f0_2) {
        mutex.withLock {
            // Only addAccount clears this flag, so after one hardLogout, further hardLogout calls
            // are rejected until an account is added.
            hardLogoutInProgress.value = false

            // An account that is already stored is still made current and the state is refreshed.
            if (storage.loggedInUsers.contains(uid.toAccountUid())) {
                saveAndSync(uid)
                // Launched as a separate coroutine, so it waits until this withLock block releases
                // the mutex that resolveState also needs.
                scheduleStateUpdate()
                logWarning("user $uid already added")
                return
            }

            storage.addAccount(uid.toAccountUid())
            saveAndSync(uid)
            scheduleStateUpdate()
        }
    }

    override suspend fun isCurrent(uid: Long): Boolean {
        val currentAccount = storage.currentAccount
        if (currentAccount?.uid == uid){
            return true
        }

        // An unknown uid is the only case that returns false. A known non-current uid is switched
        // to, using the env stored with it.
        val newAccount = storage.loggedInUsers.firstOrNull { it.uid == uid }?: return false
        setCurrentAccount(newAccount.uid, newAccount.accountEnv)
        return true
    }

    private fun saveAndSync(uid: f0_2) {
        saveAccount(uid)
        defaultCoroutineScope.launch {
            kApi.i(uid).getOrNull()?.let {
                kApi.d(it.q())
            }
        }
    }

    override suspend fun setCurrentAccount(uid: Long, env: AccountEnv) {
        mutex.withLock {
            val accountUid = createCappedPassportUid(uid, env)
            if (!storage.loggedInUsers.contains(accountUid.toAccountUid())) {
                logWarning("Unable to set unknown account with uid = $uid as current")
                return
            }
            saveAndSync(accountUid)
        }
        // Runs after the lock is released because resolveState takes the same Mutex, which is not
        // reentrant, so calling it inside withLock would suspend forever.
        updateState()
    }

    suspend fun removeAccount(uid: f0_2) {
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

            kApi.a(accountUid)
            storage.removeAccount(accountUid.toAccountUid())
        }
        // Outside withLock for the same reason as in setCurrentAccount: resolveState locks the
        // same Mutex.
        updateState()
    }

    override suspend fun resolveLoginName(login: String, domain: String, uid: Long): String {
        val userLogin = kApi.c {
            // setOf keeps insertion order, so first() is PRODUCTION.
            b(f0_2.c0.a(productionEnvironments.first(), uid))
            g(login)
            c(domain)
        }.getOrNull()
        // Falls back to the given login when the lookup fails.
        return userLogin ?: login
    }

    override suspend fun awaitFirstState(): AccountState =
        state.filter { it !is AccountState.Initialization }.first()

    override val state: StateFlow<AccountState>
        get() = stateFlow

    private fun f0_2.toAccountUid() = AccountData(value, a().toEnv())

    /**
     * Only PRODUCTION and TEAM_PRODUCTION are mapped; any other environment throws.
     */
    private fun G_2.toEnv() = when (a()) {
        g_2.PRODUCTION.a() -> AccountEnv.PROD
        g_2.TEAM_PRODUCTION.a() -> AccountEnv.YANDEX_TEAM
        else -> throw IllegalArgumentException("Unsupported environment: $this")
    }

    private fun createCappedPassportUid(uid: Long, env: AccountEnv): f0_2 {
        val passportEnv = when (env) {
            AccountEnv.PROD -> g_2.PRODUCTION
            AccountEnv.YANDEX_TEAM -> g_2.TEAM_PRODUCTION
        }

        return f0_2.c0.a(passportEnv, uid)
    }

    private fun m_2.toAccount(): PassportAccount {
        return PassportAccount(
            id = q().value,
            env = q().a().toEnv(),
            avatarUrl = s(),
            event = F(),
            maskedAccountId = v(),
            webSsoKey = y().takeIf { !C() },
            login = getAccountLogin(),
            alias = t(),
            isTeamAccount = isTeamAccount(),
        )
    }

    private fun logWarning(message: String) {
        LogDispatcher.debug("PassportAccountProvider: $message")
    }

    private fun logError(reason: String, ex: Throwable) {
        LogDispatcher.error("PassportAccountProvider exception with reason $reason, details: ${ex.message}")
    }

    private fun saveAccount(accountUid: f0_2) {
        storage.setCurrentAccount(accountUid.toAccountUid())
    }

    private suspend fun fetchToken(account: m_2): j_2? {
        val tokenResult = kApi.h(account.q())
        tokenResult.fold(
            {},
            { throwable -> logError("Token get fail", throwable) },
        )
        return tokenResult.getOrNull()
    }

    private suspend fun fetchAccountsByUid(): Map<AccountData, m_2> {
        val accountsResult = kApi.f {
            g(g_2.PRODUCTION)
            f(g_2.TEAM_PRODUCTION)
        }
        accountsResult.fold(
            {},
            { throwable -> logError("Accounts list get fail", throwable) },
        )
        // On failure the map is empty, which makes removeStaleAccounts drop all stored accounts
        // and the state Unauthorized.
        return accountsResult.getOrElse { emptyList() }.associateBy { it.q().toAccountUid() }
    }

    // Для командного аккаунта, логин которого не в командном домене, часть до "@" дополняется командным доменом.
    private fun m_2.getAccountLogin(): String? {
        if (!isTeamAccount()) return w()
        val baseLogin = w() ?: return null
        if (isTeamLogin(baseLogin)) return baseLogin
        val userPdd = extractDomain(baseLogin) ?: return baseLogin
        return "$userPdd@corp.example"
    }

    private fun m_2.isTeamAccount(): Boolean {
        return q().a() in teamEnvironments
    }

    private fun isTeamLogin(login: String): Boolean {
        // split always returns at least one element, so a login without "@" is checked as a whole.
        val domain = login.split("@").lastOrNull() ?: return false
        return domain.startsWith("corp.")
    }

    private fun extractDomain(login: String): String? {
        val topPart = login.indexOf("@")
        // Returns the part before the first "@", or null when there is none.
        if (topPart == -1) return null
        return login.substring(0, topPart)
    }

    private suspend fun resolveState(): AccountState {
        mutex.withLock {
            val usersByUid = fetchAccountsByUid()
            // Pruning happens before the empty check, so an empty result still clears every stored
            // account.
            removeStaleAccounts(usersByUid)

            if (usersByUid.isEmpty()) {
                logWarning("Passport accounts list is empty")
                return AccountState.Unauthorized
            }

            var storedAccounts = collectStoredAccounts(usersByUid)
            // Each pass without a token removes that account and rebuilds the list, so the loop
            // ends with an empty list or an account that has a token.
            while (true) {
                if (storedAccounts.isEmpty()) {
                    logWarning("Logged it accounts list is empty")
                    return AccountState.Unauthorized
                }
                val currentAccount = pickCurrentAccount(storedAccounts)

                val timedToken = measureTimedValue { fetchToken(currentAccount) }
                // A slow call is only logged; its result is still used.
                if (timedToken.duration > 5.seconds) {
                    LogDispatcher.error("getToken took more the 5 seconds", function = "PassportAccountProviderInternal")
                }
                val token = timedToken.value?.f()
                if (token == null) {
                    logWarning("Token is empty")
                    storage.removeAccount(currentAccount.q().toAccountUid())
                    storedAccounts = collectStoredAccounts(usersByUid)
                    continue
                } else {
                    return AccountState.Authorized(
                        token = token,
                        currentAccount = currentAccount.toAccount(),
                        allAccounts = storedAccounts.map { it.toAccount() },
                    )
                }
            }
        }
    }

    private fun collectStoredAccounts(usersByUid: Map<AccountData, m_2>): List<m_2> {
        return storage.loggedInUsers.mapNotNull(usersByUid::get)
    }

    private fun removeStaleAccounts(usersByUid: Map<AccountData, m_2>) {
        val invalidUids = storage.loggedInUsers.subtract(usersByUid.keys)
        invalidUids.forEach(storage::removeAccount)
    }

    private fun pickCurrentAccount(accounts: List<m_2>): m_2 {
        val currentUid = storage.currentAccount
        // A stored current account that is missing from accounts counts as not found. The first
        // account then becomes current and is saved.
        val currentAccount = currentUid?.let { uid -> accounts.firstOrNull { it.q().toAccountUid() == uid } }
        if (currentAccount == null) {
            logWarning("Current account not found. The first would be used")
            // accounts is never empty here because resolveState returns Unauthorized before
            // calling this on an empty list.
            val firstAccount = accounts.first()
            saveAccount(firstAccount.q())
            return firstAccount
        }
        return currentAccount
    }

    private fun scheduleStateUpdate() {
        defaultCoroutineScope.launch { updateState() }
    }

    private suspend fun updateState() {
        stateMutable.value = resolveState()
    }
}
