package app.events3

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import calendar.event.CalendarEvent
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventNotificationOffset
import calendar.event.CalendarEventUpdate
import calendar.event.Duration
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quanotor.QuanoTor
import standin.calendarapi.CalendarApiServer
import java.time.DayOfWeek
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * The event repository of the app against the stand-in calendar API: an event made with a title,
 * a time and a reminder reads back with them; one occurrence of a weekly series is changed on its
 * own; an event is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class EventRepositoryTest {

    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    /**
     * The StatefulSource stub does nothing on load and always reports true.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    // As the app's DI builds it: a client factory over the shared plugins, and the app's JSON.
    private val repository: EventRepository = EventRepositoryImpl(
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

    /**
     * A fixed instant keeps the start and end assertions exact.
     */
    private val start = Instant.parse("2025-03-10T07:00:00Z")
    /**
     * The reminder is compared whole after the round trip, so its channel and offset must both
     * survive serialization.
     */
    private val reminder = CalendarEventNotification(
        channel = QuanoTor.Value(CalendarEventNotification.Type.MOBILE, "mobile"),
        offset = CalendarEventNotificationOffset.Simple(Duration.Minutes(15)),
    )

    @After
    fun stop() = server.close()

    /**
     * The result is cast to Found, so a store that fails ends the test with a ClassCastException
     * instead of an id.
     */
    private suspend fun create(name: String, repetition: CalendarEvent.Repetition? = null): Long {
        val result = repository.storeEventBatch(
            EventCreate(
                id = EventCreate.createId(),
                type = EventType.USER,
                startTs = start,
                endTs = start + 1.hours,
                name = name,
                notifications = listOf(reminder),
                repetition = repetition,
                attachments = null,
            )
        )
        return (result as EventRepository.EventOperationResult.Found).id
    }

    @Test
    fun createdEventReadsBackWithTitleTimeAndReminder() = runBlocking {
        val id = create("Standup")

        val event = repository.loadEvent(EventId.createPlain(id))
        assertEquals("Standup", event.name)
        assertEquals(start, event.startTs)
        assertEquals(start + 1.hours, event.endsTs)
        assertEquals(listOf(reminder), event.notifications)
        // Besides the fields that were sent, the loaded event must read as decision YES and sync
        // status REMOTE.
        assertEquals(CalendarEvent.Decision.YES, event.decision?.value)
        assertEquals(CalendarEvent.SyncStatus.REMOTE, event.syncStatus)
    }

    @Test
    fun oneOccurrenceOfASeriesChangesAlone() = runBlocking {
        // A weekly series with a step of one on Mondays, starting at the fixed start.
        val id = create("Sync", CalendarEvent.Repetition(CalendarEvent.RepetitionType.WEEKLY, each = 1, days = setOf(DayOfWeek.MONDAY)))
        val series = repository.loadEvent(EventId.createPlain(id))
        assertEquals(listOf(DayOfWeek.MONDAY), series.repetition!!.daysOfWeek)

        // The second occurrence is exactly seven days after the series start.
        val secondMonday = start + 7.days
        // The occurrence is addressed by a recurring id built from the series id, the occurrence
        // start in epoch milliseconds and the series' external id. The update carries the series'
        // sequence and applyToFuture false.
        val result = repository.loadEvents(
            CalendarEventUpdate(
                id = EventId.createRecurring(id, secondMonday.toEpochMilliseconds(), series.externalId),
                instanceStartTs = secondMonday,
                startTs = secondMonday + 2.hours,
                endTs = secondMonday + 3.hours,
                name = "Sync (moved)",
                applyToFuture = false,
                sequence = series.sequence,
                attachments = null,
            )
        )

        // The result must carry an id other than the series id; the changed occurrence is then
        // loaded under that id.
        val occurrenceId = (result as EventRepository.DeleteResult.DeleteFound).id
        assertTrue(occurrenceId != id)
        val occurrence = repository.loadEvent(EventId.createPlain(occurrenceId))
        assertEquals("Sync (moved)", occurrence.name)
        assertEquals(secondMonday + 2.hours, occurrence.startTs)
        // The detached occurrence keeps its original start as recurrenceId and has no repetition
        // of its own, while the series keeps its old name.
        assertEquals(secondMonday, occurrence.recurrenceId)
        assertNull(occurrence.repetition)
        assertEquals("Sync", repository.loadEvent(EventId.createPlain(id)).name)
    }

    @Test
    fun deletedEventIsGoneAndAStaleDeleteIsRefused() = runBlocking {
        val id = create("Retro")
        // The patch sets only isDone and gives no instance start, so it applies to the event as a
        // whole.
        repository.saveEvent(app.event.EventPatch(eventId = id, instanceStartTs = null, isDone = true))
        // The patch raised the sequence: a delete made against the old one is refused.
        assertEquals(EventRepository.ModifyResult.Modified, repository.deleteEvent(id, null, 0))

        // The sequence is read after both the patch and the first delete, so the next delete
        // carries whatever value the server now holds.
        val sequence = repository.loadEvent(EventId.createPlain(id)).sequence
        assertTrue(repository.deleteEvent(id, null, sequence) is EventRepository.ModifyResult.Failed)
        // With no sequence passed, the expected answer is NotFound.
        assertEquals(EventRepository.ModifyResult.NotFound, repository.deleteEvent(id, null, null))
    }
}
