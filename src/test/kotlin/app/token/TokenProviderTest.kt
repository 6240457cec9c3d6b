package app.token

import com.yandex.passport.api.AuthorizationUrlProperties
import com.yandex.passport.api.ApiAccountsFilterSource
import com.yandex.passport.api.LayerUpdateRequest
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.internal.entities.ClientToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The token the app's requests are sent with is the production token the client gives for
 * the uid; a failed or throwing client gives an empty string.
 */
@RunWith(RobolectricTestRunner::class)
class TokenProviderTest {

    /**
     * The lambda decides the result for each requested uid.
     */
    private class Client(private val token: (PassportUid) -> Result<ClientToken>) : PassportApi {
        val asked = mutableListOf<PassportUid>()
        /**
         * The uid is recorded only after the lambda returns, so a throwing lambda leaves the
         * record empty.
         */
        override suspend fun getToken(uid: PassportUid): Result<ClientToken> = token(uid).also { asked += uid }
        override suspend fun getAccount(uid: PassportUid): Result<PassportAccount> = TODO()
        override suspend fun getAccounts(filter: ApiAccountsFilterSource): Result<List<PassportAccount>> = TODO()
        override suspend fun setCurrentAccount(uid: PassportUid): Result<Unit> = TODO()
        override suspend fun logout(uid: PassportUid): Result<Unit> = TODO()
        override suspend fun getAuthorizationUrl(block: AuthorizationUrlProperties.Builder.() -> Unit): Result<String> = TODO()
        override fun getContracts(): LayerUpdateRequest = TODO()
    }

    @Test
    fun givesTheClientsTokenOrEmpty() {
        val client = Client { Result.success(ClientToken("t-42", "client-id")) }
        // getToken is called without a coroutine, even though the client's getToken suspends.
        assertEquals("t-42", TokenProvider(client, 42L).getToken())
        // single() also requires that exactly one token request was made.
        assertEquals(42L, client.asked.single().value)
        assertEquals(PassportEnvironment.PRODUCTION.code, client.asked.single().environment.code)

        // A failed Result gives an empty string.
        assertEquals("", TokenProvider(Client { Result.failure(IllegalStateException("no account")) }, 42L).getToken())
        // A thrown exception also gives an empty string rather than propagating.
        assertEquals("", TokenProvider(Client { throw RuntimeException("provider gone") }, 42L).getToken())
    }
}
