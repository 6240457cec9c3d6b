package app.data.repository

import androidx.test.core.app.ApplicationProvider
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.data.CalendarDatabaseCache
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.data.EventDatabase
import app.calendar4.NetworkType
import app.calendar6.CalendarOffice
import app.database2.DatabaseContext
import app.mapping.RemoteApi
import app.mapping.ReservationApi
import app.office.ObserveOfficesUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import offices.OfficesRepositoryAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer

/**
 * The office directory: when the network comes up for a signed-in user the offices are
 * fetched from the calendar API (get-offices), replace the stored ones, and reach whoever observes
 * them. The store is the app's SQLite database, the API the stand-in server; built as di4 builds it.
 */
@RunWith(RobolectricTestRunner::class)
class OfficesSyncControllerTest {

    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    /**
     * RemoteApi is handed a lambda that builds a ReservationApi against the server's base URL, not
     * a ready client. The installer sends a fixed token and language. The StatefulSource stub does
     * nothing on load and reports true.
     */
    private val network = RemoteApi(
        api = {
            ReservationApi(
                server.baseUrl,
                null,
                HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
                    retryTokenCommand = {}, listener = ResultListener { },
                )::install,
                object : StatefulSource {
                    override suspend fun load() = Unit
                    override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                },
            )
        },
        json = json,
    )

    /**
     * DatabaseContext must have the application context before create is called, so the two steps
     * keep this order inside run.
     */
    private val database: EventDatabase = run {
        DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
        CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
    }

    @After
    fun stop() = server.close()

    @Test
    fun officesAreFetchedWhenTheNetworkComesUpAndObserved() = runBlocking {
        // Two offices are seeded on the server, one with every field set and one with only an id
        // and a name, so that both shapes are checked after the round trip.
        server.store.addOffice(1, "Moscow", "Moscow", 10_800_000)
        server.store.addOffice(2, "Minsk")
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val uid = MutableStateFlow<Long?>(7L)
        val connectivity = MutableStateFlow(NetworkType.NOT_CONNECTED)
        val repository = EventRepositoryImpl(database, network)
        // Office 9 exists only locally. If it is absent from the final list, the fetch replaced
        // the stored offices instead of merging with them.
        database.saveOffices(7L, listOf(CalendarOffice("Closed", 9, null, null)), true)

        // The controller starts observing while still offline, so the first list read below is the
        // stored one and not a fetched one.
        OfficesSyncController(connectivity, uid, OfficesRepositoryAdapter(repository), scope).observeConnectivity()
        val offices = ObserveOfficesUseCaseImpl(repository, uid).getOffices()
        assertEquals(listOf("Closed"), offices.first().map { it.name })

        connectivity.value = NetworkType.WIFI
        // first with a predicate skips any intermediate emissions until the list holds two
        // offices; the 30 s timeout bounds the wait.
        val loaded = withTimeout(30_000) { offices.first { it.size == 2 } }
        assertEquals(listOf(CalendarOffice("Moscow", 1, "Moscow", 10_800_000), CalendarOffice("Minsk", 2, null, null)), loaded)
        scope.cancel()
    }
}
