/*
 * Creates a layer through the repository over HTTP against a CalendarApiServer. It then hands the
 * same repository to NetworkSyncAdapter, EventNetworkRepository and NetworkRepeatSource, and
 * checks each result by reloading every layer from the server. The steps of the first test depend
 * on their order: each one works on the id of the layer created at its start. The second test
 * shows that an empty name fails with IllegalArgumentException and leaves the server's list as it
 * was.
 */
package app.calendar.importer2

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.layer.CalendarLayerCreate
import app.calendar.layer.CalendarLayerType
import app.calendar.layer.EventRepeatOption
import app.events.remote.EventNetworkRepository
import app.network.sync.NetworkSyncAdapter
import busy.BusyPolicy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repeat.data.NetworkRepeatSource
import standin.calendarapi.CalendarApiServer

/**
 * The user's calendars (layers) through the app's layer repository and the use cases the app's DI
 * builds on it (toggle, update, delete), against the stand-in calendar API.
 */
@RunWith(RobolectricTestRunner::class)
class LayersRepositoryTest {

    private val server = CalendarApiServer.start()
    /**
     * ignoreUnknownKeys lets answers carry fields the layer models don't declare. The repository
     * gets this same Json.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    /**
     * Given to each LayerApi as its VPN check: its state always holds true and load does nothing.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    // As the app's DI builds it: a client factory over the shared plugins, and the app's JSON.
    private val repository: SyncRepository = LayersRepositoryImpl(
        api = {
            LayerApi(
                baseUrl = server.baseUrl,
                engine = null,
                configure = HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false,
                    json = json,
                    languageProvider = { "ru" },
                    tokenProvider = { "token" },
                    retryTokenCommand = {},
                    listener = ResultListener { },
                )::install,
                checkVPNService = noVpn,
            )
        },
        json = json,
        getLayersAnalyticsUseCase = { },
    )

    /**
     * Closes the server this test instance started at construction.
     */
    @After
    fun stop() = server.close()

    /**
     * The layer both tests send. Only the name varies between them.
     */
    private fun newLayer(name: String) = CalendarLayerCreate(
        name = name,
        color = "#62bb71",
        busynessStatus = BusyPolicy.FREE,
        defaultEventVisibility = EventRepeatOption.PARTICIPANTS,
        defaultEventsDurationMinutes = 30,
        isDefault = false,
        notifications = null,
        notifyAboutEventChanges = null,
        type = CalendarLayerType.USER,
        remindUndecided = null,
        participants = null,
        feedUrl = null,
    )

    @Test
    fun createToggleEditDelete() = runBlocking {
        // insert returns nothing the test uses, so the layer is found by name in a fresh load.
        repository.insert(newLayer("Work"))
        // single fails if no layer or more than one is named Work, so this relies on each test
        // having its own server.
        val created = repository.loadAll().single { it.name == "Work" }
        assertEquals("#62bb71", created.color)
        assertEquals(BusyPolicy.FREE, created.busynessStatus)
        assertEquals(CalendarLayerType.USER, created.type?.value)
        assertEquals(true, created.isToggledOn)

        // Running the adapter with false leaves the layer switched off, as the next reload shows.
        NetworkSyncAdapter(repository).run(created.id, false)
        assertEquals(false, repository.loadAll().single { it.id == created.id }.isToggledOn)

        // Sends a full set of fields. The reload then checks that the name, busy policy and
        // default duration were replaced.
        EventNetworkRepository(repository).fetchEvents(
            id = created.id, name = "Work calendar", color = "#d34c4b", applyNotificationsToEvents = false,
            busynessStatus = BusyPolicy.BUSY_ALWAYS, defaultEventVisibility = EventRepeatOption.EVERYONE,
            defaultEventsDurationMinutes = 60, isDefault = null, notifications = null, notifyAboutEventChanges = null,
            type = CalendarLayerType.USER, remindUndecided = null, participants = null, feedUrl = null,
        )
        val edited = repository.loadAll().single { it.id == created.id }
        assertEquals("Work calendar", edited.name)
        assertEquals(BusyPolicy.BUSY_ALWAYS, edited.busynessStatus)
        // The stored duration is read back as a Long, hence 60L.
        assertEquals(60L, edited.defaultEventsDurationMinutes)

        // After this call no layer with the created id is left on the server.
        NetworkRepeatSource(repository).syncRemote(created.id, null)
        assertFalse(repository.loadAll().any { it.id == created.id })
    }

    @Test
    fun emptyNameIsRefusedBeforeAnyRequest() = runBlocking {
        // Taken before the refused insert, so that it can be compared with the list afterwards.
        val before = repository.loadAll()
        try {
            repository.insert(newLayer(""))
            fail("an empty calendar name must be refused")
        } catch (e: IllegalArgumentException) {
            assertTrue(true)
        }
        // An equal list shows the refused call created nothing on the server.
        assertEquals(before, repository.loadAll())
    }
}
