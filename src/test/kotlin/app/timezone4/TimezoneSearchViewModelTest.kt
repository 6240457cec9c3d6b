/*
 * Builds the time zone picker view model over the real repository chain: an HTTP client aimed at
 * the local CalendarApiServer, and a DataStore-backed cache in a temp directory. The event zone
 * comes from a mutable flow, and the user zone is fixed to Moscow. The test waits for five zones
 * and checks their order and marks, then checks that the cache kept them. It then filters the list
 * by search text and moves the event zone to see isUserTzDiffers change.
 */
package app.timezone4

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.request.UserSettings
import app.api.HttpClientPlugins
import app.api.StatefulSource
import app.calendar.features.ApiClientImpl
import app.calendar.features.SettingsApiClient
import app.calendar4.NetworkType
import app.di7.TimeZoneListStore
import app.localization.StringTransform
import app.repository.UserSettingsRepository
import app.timezone.TimeZoneRepository
import app.timezone2.TimeZoneEventUseCase
import app.timezone3.TimeZoneCacheStore
import app.timezone3.TimeZoneListCacheRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer
import java.io.File
import java.nio.file.Files

/**
 * The event's time zone picker: the server's zones come through the time zone repository (and are
 * kept on the device), sorted by offset, with the event's and the user's zones marked; the search
 * text filters them.
 */
@RunWith(RobolectricTestRunner::class)
class TimezoneSearchViewModelTest {

    /**
     * Each test instance starts its own server, and tearDown closes it.
     */
    private val server = CalendarApiServer.start()
    /**
     * encodeDefaults writes fields that still hold default values. ignoreUnknownKeys lets
     * responses carry fields the models lack.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A fresh temp directory per test instance, so the cache file starts empty. tearDown deletes
     * it.
     */
    private val dir: File = Files.createTempDirectory("timezones").toFile()
    private val cache = TimeZoneListCacheRepository(
        TimeZoneCacheStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "tz.preferences_pb") }),
        json,
    )

    /**
     * The state flow is always true, and load does nothing.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    // The settings of the user: their own zone is Moscow.
    private val userSettings = object : UserSettingsRepository {
        // flowOf emits this one value and completes.
        override fun userSettings() = flowOf<UserSettings?>(UserSettings(tz = "Europe/Moscow"))
    }

    /**
     * Kept mutable so the test can move the event to another zone later.
     */
    private val eventZone = MutableStateFlow<String?>("Europe/London")

    private val viewModel = TimezoneSearchViewModel(
        eventTimezoneIdFlow = eventZone,
        scope = scope,
        observeTimeZonesListUseCase = TimeZoneEventUseCase(
            TimeZoneRepository(
                connectivity = MutableStateFlow(NetworkType.WIFI),
                uid = MutableStateFlow(1L),
                networkService = ApiClientImpl(
                    api = { _, _ ->
                        SettingsApiClient(
                            server.baseUrl, null,
                            HttpClientPlugins.createAuthorizedInstaller(
                                isDebug = false, json = json, languageProvider = { "en" }, tokenProvider = { "token" },
                                retryTokenCommand = {}, listener = null,
                            )::install,
                            noVpn,
                        )
                    },
                    json = json,
                ),
                cacheProvider = TimeZoneListStore(cache),
            )
        ),
        userSettingsRepository = userSettings,
        timezoneTranslationsUseCase = StringTransform { id -> id.substringAfter('/').replace('_', ' ') },
    )

    @After
    fun tearDown() {
        // The scope is cancelled first, so the DataStore stops working before its directory is
        // deleted.
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    @Test
    fun serverZonesAreListedMarkedAndSearched() = runBlocking {
        // Earlier states may hold fewer zones, so this waits for the full list of five.
        val state = withTimeout(30_000) { viewModel.state.first { it.tzList.size == 5 } }

        // Zones run east to west, largest UTC offset first: Kolkata, then Yekaterinburg, then
        // Moscow, then London, then New York.
        assertEquals(
            listOf("Asia/Kolkata", "Asia/Yekaterinburg", "Europe/Moscow", "Europe/London", "America/New_York"),
            state.tzList.map { it.tz },
        )
        // Only the event's zone is marked. The user's zone is shown through userTzLabel instead.
        assertEquals(listOf("Europe/London"), state.tzList.filter { it.isSelected }.map { it.tz })
        assertEquals("(UTC+3) Moscow", state.userTzLabel)
        assertEquals("London", state.eventTz!!.name)
        // The user zone (Moscow) and the event zone (London) differ.
        assertTrue(state.isDifferentTz)
        // The list the server gave is kept for the next start.
        assertEquals(5, cache.getTimeZone().size)

        // The upper-case query still matches New_York, so matching ignores case.
        viewModel.setSearchText("YORK")
        assertEquals(listOf("America/New_York"), withTimeout(30_000) { viewModel.state.first { it.tzList.size == 1 } }.tzList.map { it.tz })

        // isUserTzDiffers starts false here and turns true once the event zone becomes Kolkata.
        assertFalse(viewModel.isUserTzDiffers().value)
        eventZone.value = "Asia/Kolkata"
        assertTrue(withTimeout(30_000) { viewModel.isUserTzDiffers().first { it } })
    }
}
