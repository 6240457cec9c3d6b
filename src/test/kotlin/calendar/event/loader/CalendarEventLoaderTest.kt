/*
 * Runs CalendarEventLoader against a Robolectric SQLite event database and an in-process HTTP
 * calendar API server, built with the same EventRepositoryImpl, EventsClient and authorized-client
 * setup the app uses. The test first deletes an event that exists only locally and checks that no
 * row is left in any sync status. It then creates an event on the server, saves the server's copy
 * locally, deletes it through the loader and checks that the one remaining row is marked DELETED.
 * The uid flow is shared by the loader and ItemRepositoryImpl, so both act for user 42.
 */
package calendar.event.loader

import androidx.test.core.app.ApplicationProvider
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.data.CalendarDatabaseCache
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.data.EventDatabase
import app.database2.DatabaseContext
import app.events3.EventRepository
import app.events3.EventRepositoryImpl
import app.events3.EventsClient
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import calendar.event.toEventId
import data.repository.ItemRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer
import kotlin.time.Duration.Companion.hours

/**
 * Deleting an event on the device: one made offline and never pushed is dropped, one the
 * server has is kept as a DELETED draft for the sync to push. Built as the app's DI builds it.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarEventLoaderTest {

    /**
     * Started as each test instance is built and closed by stop() after each test.
     */
    private val server = CalendarApiServer.start()
    /**
     * ignoreUnknownKeys lets decoding skip server fields the models lack, and encodeDefaults
     * writes default values into request bodies.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val uid = MutableStateFlow(42L)
    private val start = Instant.parse("2025-03-10T07:00:00Z")

    private val api: EventRepository = EventRepositoryImpl(
        api = {
            EventsClient(
                baseUrl = server.baseUrl,
                engine = null,
                configure = HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
                    retryTokenCommand = {}, listener = ResultListener { },
                )::install,
                checkVPNService = object : StatefulSource {
                    override suspend fun load() = Unit
                    override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                },
            )
        },
        json = json,
    )

    private val database: EventDatabase = run {
        DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
        CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
    }

    /**
     * The loader and the item repository share one database and one uid flow, so a delete made
     * through the loader shows up in the reads below.
     */
    private val loader: EventLoader = CalendarEventLoader(database, uid, ItemRepositoryImpl(database, api, uid))

    @After
    fun stop() = server.close()

    @Test
    fun eventMadeOfflineIsDroppedAndServerEventBecomesADeletedDraft() = runBlocking {
        val offline = database.insertUserEvent(
            uid.value, EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Offline", attachments = null),
        )
        // For an event never sent to the server the row is removed outright, so observing with
        // every SyncStatus value returns an empty list.
        loader.loadEvents(offline.toEventId(), false)
        assertEquals(emptyList<Any>(), database.observeEvents(uid.value, true, SyncStatus.entries).first())

        // The event is created on the server; the cast below fails the test if the result is not
        // Found.
        val created = api.storeEventBatch(EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Remote", attachments = null))
        val id = EventId.createPlain((created as EventRepository.EventOperationResult.Found).id)
        // Saving the server's copy locally first gives the loader a row that the server knows.
        database.saveEvents(uid.value, listOf(api.loadEvent(id)))
        loader.loadEvents(id, false)
        // This call passes false and no status list, unlike the first check; the one row left must
        // carry DELETED.
        assertEquals(listOf(SyncStatus.DELETED), database.observeEvents(uid.value, false).first().map { it.syncStatus })
    }
}
