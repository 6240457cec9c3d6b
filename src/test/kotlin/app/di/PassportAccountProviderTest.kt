/*
 * Drives PassportAccountProvider with an in-memory Client and checks the AccountState it publishes
 * after an account is added, after a hard logout, when no token is available and when listing the
 * accounts fails once. The Client answers from a fixed account list and an optional token, records
 * the uids it logs out, and can be switched to fail getAccounts. The provider runs on a
 * Dispatchers.Unconfined scope, so any work it launches starts at once on the calling thread, and
 * state can be read right after each call.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import api.query.AccountEnv
import api.query.AccountState
import com.yandex.passport.api.ApiAccountsFilterSource
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.AuthorizationUrlProperties
import com.yandex.passport.api.LayerUpdateRequest
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's account state comes from the library's client: an added account is current and
 * authorized with the client's token; an account the client has no token for, or one logged out,
 * leaves the app unauthorized.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAccountProviderTest {

    /**
     * Uid value 5 in the production environment; the tests expect it to come back as uid 5 with
     * AccountEnv.PROD.
     */
    private val uid = PassportUid.Factory.from(PassportEnvironment.PRODUCTION, 5L) as Uid
    private val account = PassportAccountImpl(uid, "Bo", "Bo", "Ray", null, null, "bo", AccountType.PORTAL, false, false)

    /**
     * The token is fixed per client: null makes every getToken call fail, and a string is returned
     * for any uid.
     */
    private class Client(val accounts: List<PassportAccount>, val token: String?) : PassportApi {
        val loggedOut = mutableListOf<Long>()
        var accountsFail = false
        override suspend fun getToken(uid: PassportUid): Result<ClientToken> =
            token?.let { Result.success(ClientToken(it, "id")) } ?: Result.failure(IllegalStateException("no token"))
        // Accounts are matched by numeric uid value only, so the environment of the requested uid
        // is not compared.
        override suspend fun getAccount(uid: PassportUid): Result<PassportAccount> =
            accounts.firstOrNull { it.uid.value == uid.value }?.let { Result.success(it) }
                ?: Result.failure(IllegalStateException("no account"))
        // accountsFail is switched at run time by the test; while it is set, only the account list
        // fails and lookups by uid still succeed.
        override suspend fun getAccounts(filter: ApiAccountsFilterSource): Result<List<PassportAccount>> =
            if (accountsFail) Result.failure(IllegalStateException("no list")) else Result.success(accounts)
        override suspend fun setCurrentAccount(uid: PassportUid): Result<Unit> = Result.success(Unit)
        // The uid is recorded after a successful logout, which is what the hard-logout assertion
        // reads.
        override suspend fun logout(uid: PassportUid): Result<Unit> = Result.success(Unit).also { loggedOut += uid.value }
        override suspend fun getAuthorizationUrl(block: AuthorizationUrlProperties.Builder.() -> Unit): Result<String> = TODO()
        override fun getContracts(): LayerUpdateRequest = TODO()
    }

    private fun provider(client: Client) =
        PassportAccountProvider(ApplicationProvider.getApplicationContext(), client, CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun addedAccountIsAuthorizedUntilHardLogout() = runBlocking {
        val client = Client(listOf(account), "token-5")
        val provider = provider(client)
        // Before any account is added, the first state the provider settles on is the Unauthorized
        // singleton, checked by identity.
        assertSame(AccountState.Unauthorized, provider.awaitFirstState())

        provider.addAccount(uid)
        val state = provider.state.value as AccountState.Authorized
        assertEquals("token-5", state.token)
        assertEquals(5L, state.currentAccount.uid)
        assertEquals(AccountEnv.PROD, state.currentAccount.env)
        assertTrue(provider.isCurrent(5L))

        // A hard logout must reach the client's logout with the numeric uid and must drop the
        // state back to Unauthorized.
        provider.hardLogout(5L, AccountEnv.PROD)
        assertEquals(listOf(5L), client.loggedOut)
        assertSame(AccountState.Unauthorized, provider.state.value)
    }

    @Test
    fun accountWithoutTokenIsDropped() = runBlocking {
        // The account is known, but getToken fails, so adding it must not leave the provider
        // authorized.
        val provider = provider(Client(listOf(account), token = null))
        provider.addAccount(uid)
        assertSame(AccountState.Unauthorized, provider.state.value)
    }

    /** A client that fails to list its accounts once does not sign the user out. */
    @Test
    fun failedAccountListKeepsTheSignedInAccount() = runBlocking {
        val client = Client(listOf(account), "token-5")
        val provider = provider(client)
        provider.addAccount(uid)
        assertTrue(provider.state.value is AccountState.Authorized)

        // The failure covers only the first setCurrentAccount call. The second call runs with the
        // list restored, and uid 5 must still be current afterwards.
        client.accountsFail = true
        provider.setCurrentAccount(5L, AccountEnv.PROD)
        client.accountsFail = false
        provider.setCurrentAccount(5L, AccountEnv.PROD)

        assertEquals(5L, (provider.state.value as AccountState.Authorized).currentAccount.uid)
    }
}
