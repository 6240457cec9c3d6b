package app.token

import app.auth.TokenSource
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportUid
import kotlinx.coroutines.runBlocking

class TokenProvider(
    private val kApi: PassportApi,
    private val uid: Long,
) : TokenSource {

    // Blocks the caller while the production token is requested; any failure yields an empty string.
    override fun getToken(): String = try {
        // A null from getOrNull() also ends as an empty string, through orEmpty().
        runBlocking {
            kApi.getToken(
                PassportUid.Factory.from(
                    PassportEnvironment.PRODUCTION,
                    uid
                )
            ).getOrNull()?.value
        }.orEmpty()
    } catch (e: Exception) {
        ""
    }
}
