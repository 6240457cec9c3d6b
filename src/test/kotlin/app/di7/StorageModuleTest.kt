/*
 * Builds a separate Koin application from StorageModule plus two stubs, then calls both layers
 * analytics use cases and checks what the recording Analytics received. The Analytics stub keeps
 * every event and error in lists. The SessionSource stub always reports uid 42, which both reports
 * are expected to carry. Nothing touches the global Koin or Android.
 */
package app.di7

import analytics.Analytics
import api.query.CurrentAccount
import app.analytics.LayersAnalyticsUseCase
import app.analytics3.ErrorAnalyticsInfo
import app.analytics3.GetLayersAnalyticsUseCase
import app.session.SessionSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The layers sync's reports as the SDK container binds them: an answer with no layers and a
 * failed load both reach the SDK's analytics with the current user's uid.
 */
class StorageModuleTest {

    /**
     * Each logged event is kept as its name with its parameters, and each error as its name with
     * its message.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val errors = mutableListOf<Pair<String, String?>>()

    private val analytics = object : Analytics {
        override fun logEvent(name: String, params: Map<String, Any?>) {
            events += name to params
        }

        override fun logError(name: String, message: String?, throwable: Throwable?) {
            errors += name to message
        }
    }

    private val session = object : SessionSource {
        override fun getToken(uid: Long) = "token"
        // Uid 42 is expected in the event parameters as the string "42" and in the error message
        // as "user_id: 42".
        override fun getSessionStateOf(): StateFlow<Long> = MutableStateFlow(42L)
        override fun getUserStateOf(): StateFlow<CurrentAccount?> = MutableStateFlow(null)
        override suspend fun loadSessionFor(uid: Long): Any? = null
        override fun reset() = Unit
        override suspend fun updateSessionFor(uid: Long, login: String, password: String): Any? = null
    }

    /**
     * koinApplication builds a container that is not registered globally, so it needs no stopKoin.
     */
    private val koin = koinApplication {
        modules(module {
            single<Analytics> { analytics }
            single<SessionSource> { session }
        }, StorageModule.getModule())
    }.koin

    @Test
    fun layersReportsReachAnalyticsWithTheUid() {
        koin.get<LayersAnalyticsUseCase>().track(mapOf("status" to "ok"))
        koin.get<GetLayersAnalyticsUseCase>().track(ErrorAnalyticsInfo(500, "req-1", RuntimeException("boom")))

        // The event's parameters must hold the caller's map plus user_uid, and nothing else.
        assertEquals(listOf("layers_are_empty" to mapOf("user_uid" to "42", "status" to "ok")), events)
        val (name, message) = errors.single()
        assertEquals("get_layers_error", name)
        // The message must contain the uid and the throwable's message; the code 500 and "req-1"
        // are not checked.
        assertTrue(message!!.contains("user_id: 42") && message.contains("can't load layers because boom"))
    }
}
