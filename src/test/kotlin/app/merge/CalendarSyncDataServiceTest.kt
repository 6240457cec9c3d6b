/*
 * Tests CalendarSyncDataService and EventSyncRepository against CalendarApiServer through
 * EventRepositoryImpl, with a real SQLite EventDatabase in the Robolectric context. Push tests
 * write a local draft or deletion and start the service with a true connection flow and a fixed
 * uid. They then wait on database flows, with 20-second timeouts, for the expected store state.
 * Week tests create events on the server, call syncEvents for a span around start, and read the
 * stored events back. Update reasons are collected in published.
 */
package app.merge

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import calendar.refresh.EventUpdateSource
import calendar.refresh.EventUpdateSource.UpdateReason
import events.sync.EventSyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsRepository
import standin.calendarapi.CalendarApiServer
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * The foreground sync of events: an event made offline is pushed to the calendar API and
 * its stored draft is replaced by the server's copy; a week's events on the server are loaded into
 * the local store. The store is the app's SQLite database, the API the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarSyncDataServiceTest {

    /**
     * Started per test instance and closed in stop after the service scope is cancelled.
     */
    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * The service's coroutines run here. SupervisorJob keeps one failed child from cancelling the
     * rest, and the scope is cancelled after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every store and read in these tests uses this one user id.
     */
    private val uid = 42L
    /**
     * Every event spans one hour from this instant, and the week syncs cover one day before it to
     * six days after.
     */
    private val start = Instant.parse("2025-03-10T07:00:00Z")

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    /**
     * The network side of the sync. The tests also use it directly to create, load and delete
     * events on the server.
     */
    private val api: EventRepository = EventRepositoryImpl(
        api = {
            EventsClient(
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
    )

    // As the app's DI builds it: one database per user, opened through the SQLDelight driver.
    private val database: EventDatabase = run {
        // The app context must be set before DatabaseContext.create opens the database.
        DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
        CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
    }

    /**
     * Every reason passed to publish or handleUpdate, in order.
     */
    private val published = mutableListOf<UpdateReason>()
    private val updates = object : EventUpdateSource {
        override fun publish(reason: UpdateReason) { published += reason }
        // Handling an update only records it.
        override suspend fun handleUpdate(reason: UpdateReason): Any = publish(reason)
        override fun updates(): Flow<EventUpdateSource.Update> = emptyFlow()
    }

    @After
    fun stop() {
        scope.cancel()
        server.close()
    }

    @Test
    fun eventMadeOfflineIsPushedAndStoredAsTheServersCopy() = runBlocking {
        database.insertUserEvent(
            uid,
            EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Standup", attachments = null),
        )
        // Before the service runs, the new draft is the only event and is LOCAL.
        assertEquals(listOf(SyncStatus.LOCAL), database.observeEvents(uid, false).first().map { it.syncStatus })

        // flowOf(true) gives a single true value, so the service sees one connected state for uid
        // 42.
        CalendarSyncDataService(flowOf(true), MutableStateFlow(uid), database, api, scope, updates).startObserving()

        // The draft goes, and the server's copy is stored in its place (removed first, then inserted).
        withTimeout(20_000) { database.observeEvents(uid, false).first { it.isEmpty() } }
        // Reads with every SyncStatus allowed, so the server's copy is found however it is stored.
        // It then requires exactly one event, with status REMOTE.
        val stored = withTimeout(20_000) { database.observeEvents(uid, true, SyncStatus.entries).first { it.isNotEmpty() } }.single()
        assertEquals(SyncStatus.REMOTE, stored.syncStatus)
        // The stored id loads the event from the server, which shows the stored copy carries the
        // server's id.
        assertEquals("Standup", api.loadEvent(EventId.createPlain(stored.id)).name)
    }

    @Test
    fun eventDeletedOfflineIsDeletedOnTheServerAndLocally() = runBlocking {
        // Created on the server first, so there is a real id to delete.
        val created = api.storeEventBatch(EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Retro", attachments = null))
        val id = EventId.createPlain((created as EventRepository.EventOperationResult.Found).id)
        // Stored locally as the server returns it, then deleted offline, which leaves a DELETED
        // row rather than removing it.
        database.saveEvents(uid, listOf(api.loadEvent(id)))
        database.deleteEvent(uid, id, false)
        assertEquals(listOf(SyncStatus.DELETED), database.observeEvents(uid, false).first().map { it.syncStatus })

        CalendarSyncDataService(flowOf(true), MutableStateFlow(uid), database, api, scope, updates).startObserving()

        // Both the local row and the server event should go.
        withTimeout(20_000) { database.observeEvents(uid, true, SyncStatus.entries).first { it.isEmpty() } }
        // Deleting again reports NotFound, which shows the sync already deleted the event on the
        // server.
        assertEquals(EventRepository.ModifyResult.NotFound, api.deleteEvent(id.realId, null, null))
    }

    @Test
    fun eventThatCannotBePushedIsMarkedFailedAndKept() = runBlocking {
        // Without an external id the event cannot be sent; the sync marks its draft SYNC_FAIL.
        database.insertUserEvent(
            uid,
            EventCreate(EventId.createPlain(7L), EventType.USER, start, start + 1.hours, name = "Draft", attachments = null),
        )

        CalendarSyncDataService(flowOf(true), MutableStateFlow(uid), database, api, scope, updates).startObserving()

        // all is true on an empty list as well; the name check below rules that case out.
        val drafts = withTimeout(20_000) {
            database.observeEvents(uid, false).first { list -> list.all { it.syncStatus == SyncStatus.SYNC_FAIL } }
        }
        // The draft is kept, with its name, after the failed push.
        assertEquals(listOf("Draft"), drafts.map { it.name })
    }

    @Test
    fun weekOnTheServerIsLoadedIntoTheStore() = runBlocking {
        // Made only on the server; the local store is empty before the sync.
        api.storeEventBatch(EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Review", attachments = null))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A separate preferences file per test, since two DataStores on one file in the same
        // process clash.
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { context.filesDir.resolve("debug.preferences_pb") })

        // Syncs one day before start to six days after, in UTC.
        EventSyncRepository(database, api, settings).syncEvents(uid, start - 1.days, start + 6.days, kotlinx.datetime.TimeZone.UTC)

        // Reads with the same span as the sync for both pairs of bounds.
        val names = database.flowEventsBetween(uid, start - 1.days, start + 6.days, start - 1.days, start + 6.days, false)
            .first().map { it.name }
        assertEquals(listOf("Review"), names)
    }

    @Test
    fun weekSyncDropsStoredEventsTheServerNoLongerHas() = runBlocking {
        val created = api.storeEventBatch(EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Gone", attachments = null))
        val id = EventId.createPlain((created as EventRepository.EventOperationResult.Found).id)
        // Stored as REMOTE, as if loaded by an earlier sync, before the server deletes it.
        database.saveEvents(uid, listOf(api.loadEvent(id).copy(syncStatus = SyncStatus.REMOTE)))
        api.deleteEvent(id.realId, null, null)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = SettingsRepository(PreferenceDataStoreFactory.create { context.filesDir.resolve("debug2.preferences_pb") })

        // The server no longer has the event when the span is synced.
        EventSyncRepository(database, api, settings).syncEvents(uid, start - 1.days, start + 6.days, kotlinx.datetime.TimeZone.UTC)

        // All statuses are read, so any leftover row fails the test, not only REMOTE ones.
        assertEquals(emptyList<CalendarEvent>(), database.observeEvents(uid, true, SyncStatus.entries).first())
    }
}
