/*
 * Builds the settings stack over a calendar API server. ApiClientImpl gets its SettingsApiClient
 * from a factory with a fixed token, and AccountRepositoryImpl keeps settings in a preferences
 * file and reaches the server through ApiClientImpl. A fake SessionSource reports user 42 as
 * signed in. Four tests drive view models over this shared repository: the breaks sheet, the
 * settings screen, the time zone settings and the zone picker. Their work runs on the main looper,
 * which Robolectric keeps paused, so every wait goes through awaitMain.
 */
package breaks

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import api.query.CurrentAccount
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.features.ApiClientImpl
import app.calendar.features.SettingsApiClient
import app.repository.AccountRepositoryImpl
import app.repository.SettingsStore
import app.session.SessionSource
import analytics3.SettingsScreenOpener
import analytics3.TimeZoneSettingsScreenOpener
import api.request.EditUserSettings
import api.request.TimeZoneModel
import api.request.UserSettings
import app.timezone.ui.TimezoneSelectionViewModel
import app.timezone.ui.TimezoneUiState
import app.timezone5.SettingsUiState
import app.timezone5.TimeZoneSettingsViewModel
import app.mapcall.MapSink
import app.settings.toSettings
import app.templates.TemplatesDataStore
import app.userconfig.UserConfigUseCaseImpl
import calendar.features.UserConfig
import templates.TemplatesAnalytics
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.calendarapi.CalendarApiServer

/**
 * The event defaults of the calendar settings screen. The breaks sheet's view model saves a
 * static offset into the user's settings; the edit is sent to the stand-in calendar API, read back
 * from it and shown as the breaks setting. The settings view model turns templates off and
 * on and edits the event defaults of the signed-in profile. The time zone settings keep the
 * app's zone or the device's, and whether to ask when the device's zone changes; the zone picked
 * from the list, ordered by offset, is the one shown selected.
 */
@RunWith(RobolectricTestRunner::class)
class EventDefaultsSettingsTest {

    /**
     * One server per test instance; stop closes it along with the scope.
     */
    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * SupervisorJob keeps one failing child from cancelling the stores' other work, and IO keeps
     * the stores' disk work off the main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val userId = 42L
    /**
     * The repository and the fake session read this same flow, so both see the same user.
     */
    private val uid = MutableStateFlow<Long?>(userId)

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    private val network = ApiClientImpl(
        { _, _ ->
            SettingsApiClient(
                server.baseUrl,
                null,
                HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false,
                    json = json,
                    languageProvider = { "ru" },
                    tokenProvider = { "token" },
                    retryTokenCommand = {},
                    listener = ResultListener { },
                )::install,
                noVpn,
            )
        },
        json,
    )

    /**
     * Settings are read from the store and sent or refreshed through network, always for the user
     * held in uid.
     */
    private val repository = AccountRepositoryImpl(
        SettingsStore(
            PreferenceDataStoreFactory.create(scope = scope) {
                File(context.filesDir, "breaks_test.preferences_pb")
            },
            MutableStateFlow(TimeZone.UTC),
            json,
        ),
        network,
        uid,
    )

    /**
     * Reports the uid flow as the session, gives every user the same token and accepts any login.
     */
    private val session = object : SessionSource {
        override fun getToken(uid: Long): String = "token"
        override fun getSessionStateOf(): StateFlow<Long?> = uid
        override fun getUserStateOf(): StateFlow<CurrentAccount?> = MutableStateFlow(null)
        override suspend fun loadSessionFor(uid: Long): Any? = null
        override fun reset() = Unit
        override suspend fun updateSessionFor(uid: Long, login: String, password: String): Any? = login
    }

    @After
    fun stop() {
        scope.cancel()
        server.close()
    }

    @Test
    fun staticOffsetIsSavedThroughTheServerAndReadBack() = runBlocking {
        // Starts from Dynamic breaks, so changed stays false until the type or the offset differs
        // from that.
        val viewModel = BreaksViewModel(BreaksSettings.Dynamic, repository, session, scope)
        // Idling runs the view model's main-looper work before changed is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.changed.value)

        viewModel.setBreaksType(BreaksType.Static)
        viewModel.setStartOffset(15)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.changed.value)
        viewModel.save()

        // The edit is kept as the user's override until the settings sync sends it.
        var override: EditUserSettings? = null
        // Each pass reads the override with runBlocking until it carries the offset of 15.
        awaitMain { override = runBlocking { repository.observeOverrides(userId).first() }; override?.startOffset == 15 }
        // These three calls act as the settings sync: send the override, fetch the server's
        // settings, then clear the raw settings kept for the user.
        network.saveSettings("token", override!!)
        repository.refreshSettings("token", userId)
        repository.clearRawSettings(userId)

        var settings: UserSettings? = null
        // Polls userSettings until it carries a start offset.
        awaitMain { settings = runBlocking { repository.userSettings().first() }; settings?.startOffset != null }
        // The server's settings convert to Static(15), with breaks between events on.
        assertEquals(BreaksSettings.Static(15), toSettings(settings!!).breaksSettings)
        assertTrue(toSettings(settings!!).doBreaksBetween)
    }

    @Test
    fun templatesAndEventDefaultsAreSetForTheSignedInProfile() = runBlocking {
        val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
        val sink = object : MapSink {
            override fun send(event: String, map: Map<String, Any?>?) {
                events += event to map
            }
        }
        // Building the view model sends the screen-open event right away, which the next line
        // checks.
        val viewModel = SdkSettingsViewModel(
            repository,
            session,
            SettingsScreenOpener(sink),
            TemplatesDataStore(
                PreferenceDataStoreFactory.create(scope = scope) {
                    File(context.filesDir, "templates_test.preferences_pb")
                }
            ),
            UserConfigUseCaseImpl(MutableStateFlow(UserConfig(null))),
            TemplatesAnalytics(sink),
        )
        assertEquals("open_settings_screen", events.first().first)

        viewModel.setTemplatesEnabled(false)
        // Waits until templates are off and a second analytics event has arrived.
        awaitMain { !viewModel.templatesState.value && events.size > 1 }
        // The flag is sent as text.
        assertEquals("toggle_templates_settings" to mapOf("isVisible" to "false"), events.last())
        viewModel.setTemplatesEnabled(true)
        awaitMain { viewModel.templatesState.value }

        // Per the waits, the enable call turns on participant editing, and the later disable call
        // turns off breaks between events while that first setting stays on.
        viewModel.enableForSelectedProfile(true)
        awaitMain { viewModel.editSettingsState.value.canParticipantsEdit }
        viewModel.disableForSelectedProfile(false)
        awaitMain { !viewModel.editSettingsState.value.doBreaksBetween }
        assertTrue(viewModel.editSettingsState.value.canParticipantsEdit)
    }

    @Test
    fun timeZoneIsSavedForTheSignedInProfile() {
        val events = mutableListOf<String>()
        // The name lambda prefixes zone ids with "zone ", and the device's zone flow is Tokyo.
        val viewModel = TimeZoneSettingsViewModel(
            { "zone $it" },
            repository,
            MutableStateFlow(TimeZone.of("Asia/Tokyo")),
            session,
            TimeZoneSettingsScreenOpener(object : MapSink {
                override fun send(event: String, map: Map<String, Any?>?) {
                    events += event
                }
            }),
        )
        assertEquals(listOf("open_time_zone_settings_screen"), events)
        // Null while the state is not Settings, so a wait treats a loading state as "not yet".
        fun settings() = viewModel.getState().value as? SettingsUiState.Settings

        // false keeps the app's own zone rather than the device's; syncTimeZoneOffset(true) turns
        // on the question asked when the device's zone changes.
        viewModel.saveTimeZone(false)
        viewModel.syncTimeZoneOffset(true)
        awaitMain { settings()?.askAboutTimeZoneChanging == true }
        assertEquals("zone Asia/Tokyo", settings()!!.tz!!.getTzName())
        assertFalse(settings()!!.useDeviceTimezone)

        // Keeping the device's zone stops the question about zone changes.
        viewModel.saveTimeZone(true)
        awaitMain { settings()?.useDeviceTimezone == true && settings()?.askAboutTimeZoneChanging == false }
    }

    @Test
    fun zonePickedFromTheListIsSelected() {
        // Offsets are in minutes with the sign flipped, so -540 shows as UTC+9. Nowhere/Zone does
        // not appear in the rows, and the rest are ordered by offset value, -540 before -60.
        val zones = listOf(TimeZoneModel("Europe/Paris", -60), TimeZoneModel("Nowhere/Zone", 0), TimeZoneModel("Asia/Tokyo", -540))
        val viewModel = TimezoneSelectionViewModel({ "zone $it" }, { flowOf(zones) }, repository, session)
        fun rows() = (viewModel.filteredTimezones.value as? TimezoneUiState.Success)?.descriptions
        awaitMain { rows() != null }
        assertEquals(listOf("Asia/Tokyo", "Europe/Paris"), rows()!!.map { it.tz })
        assertEquals("(UTC+9)", rows()!![0].description)
        assertTrue(rows()!!.none { it.isSelected })

        viewModel.saveTimezone("Europe/Paris")
        // The upper-case query still matches, and the single row left must be the saved zone.
        viewModel.setSearchQuery("PARIS")
        awaitMain { rows()?.singleOrNull()?.isSelected == true }
    }

    /** Runs the main looper until the condition holds (the view model's scope runs there). */
    private fun awaitMain(condition: () -> Boolean) {
        // The wait fails after 30 s. Each pass idles the main looper and then sleeps 10 ms so work
        // on the IO scope can progress.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
