/*
 * Builds the event screen's form state in two ways. EventUiState.fromEvent takes an event that the
 * repository stored and loaded back through EventsClient and a calendar API server.
 * EventUiState.create takes a start instant and an EventInitialModel. Both use month symbols that
 * return keys, a user-config use case, a Moscow zone flow and Wi-Fi. The tests check the ready
 * form's edit mode, its access flags and its change tracking.
 */
package app.eventtime

import api.query.AccountEnv
import api.query.CurrentAccount
import api.query.PassportAccount
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar4.NetworkType
import app.editing.resolveEditMode
import app.events3.EventRepository
import app.events3.EventRepositoryImpl
import app.events3.EventsClient
import app.flowsource.FlowSource
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.userconfig.UserConfigUseCaseImpl
import app.util3.EditingLevel
import app.visibility.EventVisibility
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import events.model.EventInitialModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * The event screen's form (viewing, making and editing an event rest on it): an event read from the stand-in calendar API
 * opens for viewing, and its organizer may switch to full editing; a new event from a link starts
 * in creating, half an hour long, with what the link asked for.
 */
@RunWith(RobolectricTestRunner::class)
class EventUiStateTest {

    /**
     * A new server for each test instance, closed in stop. Its store's userEmail also becomes the
     * account's e-mail below.
     */
    private val server = CalendarApiServer.start()
    /**
     * ignoreUnknownKeys lets answers with fields that the DTOs lack still decode.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * The repository is the only path to the server in these tests. Its factory lambda builds an
     * EventsClient with a listener that drops errors.
     */
    private val repository: EventRepository = EventRepositoryImpl(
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

    // The translations of the app are not in the build: the key stands for its text.
    private val keys = object : MonthSymbols {
        // Twelve names, "m1" to "m12", returned by every month-list getter.
        private val months = (1..12).map { "m$it" }
        // Gives back the key itself, so text built from it holds keys rather than translations.
        override fun getSymbol(month: LocalizedName) = month.key
        override fun getSymbolAt(month: LocalizedName, index: Int) = month.key
        override fun getMonthsGenitive(abbreviated: Boolean) = months
        override fun getMonthsStandalone() = months
        override fun getMonthsAbbreviation(isStandAlone: Boolean) = months
        override fun getMonthsFull() = months
        override fun getMonthsNarrow() = months
    }
    /**
     * In Moscow (UTC+3), the start 07:00Z is 10:00 local time.
     */
    private val zone = MutableStateFlow(TimeZone.of("Europe/Moscow"))
    private val config = UserConfigUseCaseImpl(MutableStateFlow(null))
    /**
     * Account 1, whose e-mail matches the server store's user. The first test expects isOrganizer.
     */
    private val me = CurrentAccount(
        "token",
        PassportAccount(1L, AccountEnv.PROD, null, null, null, null, server.store.userEmail, false, false),
    )
    private val start = Instant.parse("2025-03-10T07:00:00Z")

    @After
    fun stop() = server.close()

    @Test
    fun myEventOpensForViewingAndMayBeFullyEdited() = runBlocking {
        // Any result other than Found fails the cast. Notifications, repetition and attachments
        // are left null.
        val created = repository.storeEventBatch(
            EventCreate(
                id = EventCreate.createId(), type = EventType.USER, startTs = start, endTs = start + 1.hours,
                name = "Standup", notifications = null, repetition = null, attachments = null,
            )
        ) as EventRepository.EventOperationResult.Found
        // Read back by plain id from the created result's id.
        val event = repository.loadEvent(EventId.createPlain(created.id))

        // The FlowSource's state is null. ready!! fails if the state is not ready.
        val form = EventUiState.fromEvent(
            emptyList(), event, keys, MutableStateFlow(me), config,
            object : FlowSource { override fun getState() = MutableStateFlow(null) },
            zone, MutableStateFlow(NetworkType.WIFI),
        ).ready!!

        assertEquals("Standup", form.title)
        assertEquals(EditingLevel.NOT_EDITING, form.editMode)
        // The form opens as NOT_EDITING. Switching to editing resolves its availableEditMode to
        // FULL_EDITING.
        assertEquals(EditingLevel.FULL_EDITING, resolveEditMode(form.availableEditMode, isEditing = true))
        assertTrue(form.isOrganizer)
        assertTrue(form.accessInfo.isEditButtonVisible && form.accessInfo.isDeleteButtonVisible)
        // The save button stays hidden while viewing.
        assertFalse(form.accessInfo.isSaveButtonVisible)
        assertFalse(form.isFormChanged)
        // isFormChanged follows the form's values: a copy with another title reports a change.
        assertTrue(form.copy(title = "Standup (moved)").isFormChanged)
    }

    @Test
    fun newEventFromALinkStartsCreatingWithWhatTheLinkAsked() {
        // Built without the repository or the server, from keys, config, zone, Wi-Fi, start and
        // the link's model.
        val form = EventUiState.create(
            keys, config, zone, NetworkType.WIFI, start,
            EventInitialModel(title = "Lunch", othersCanView = false),
        ).ready!!

        assertEquals(EditingLevel.CREATING, form.editMode)
        assertEquals("Lunch", form.title)
        assertEquals(start, form.start)
        // With no end in the model, the form gets half an hour: 07:00Z to 07:30Z.
        assertEquals(start + 30.minutes, form.end)
        // othersCanView = false gives participants-only visibility.
        assertEquals(EventVisibility.VISIBILITY_PARTICIPANTS_ONLY, form.visibility)
        assertTrue(form.accessInfo.isSaveButtonVisible)
        // On a new form the save button is shown but not yet enabled.
        assertFalse(form.accessInfo.isSaveButtonEnabled)
    }
}
