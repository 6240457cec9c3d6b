package app.token

import app.auth.TokenSource
import com.yandex.passport.api.f0_2
import com.yandex.passport.api.f_2
import com.yandex.passport.api.g_2
import kotlinx.coroutines.runBlocking

class TokenProvider(
    private val kApi: f_2,
    private val uid: Long,
) : TokenSource {

    // Blocks the caller while the production token is requested; any failure yields an empty string.
    override fun getToken(): String = try {
        // A null from getOrNull() or from f() also ends as an empty string, through orEmpty().
        runBlocking {
            kApi.h(
                f0_2.c0.a(
                    g_2.PRODUCTION,
                    uid
                )
            ).getOrNull()?.f()
        }.orEmpty()
    } catch (e: Exception) {
        ""
    }
}
