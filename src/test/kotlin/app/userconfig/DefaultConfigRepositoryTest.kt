package app.userconfig

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import api.query.AccountEnv
import app.api.HttpClientPlugins
import app.api.StatefulSource
import app.calendar.features.ApiClientImpl
import app.calendar.features.SettingsApiClient
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer

/**
 * The user's config and feature flags, fetched from the stand-in calendar API, stored per user and
 * read back as flags.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultConfigRepositoryTest {

    private val server = CalendarApiServer.start()
    private val json = Json { ignoreUnknownKeys = true }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("userconfig").toFile()
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "config.preferences_pb") }

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    private val repository = DefaultConfigRepository(
        UserConfigStore(dataStore, json),
        ApiClientImpl(
            api = { _, _ ->
                SettingsApiClient(
                    server.baseUrl,
                    null,
                    HttpClientPlugins.createAuthorizedInstaller(
                        isDebug = false,
                        json = json,
                        languageProvider = { "ru" },
                        tokenProvider = { "token" },
                        retryTokenCommand = {},
                        listener = null,
                    )::install,
                    noVpn,
                )
            },
            json = json,
        ),
    )

    @After
    fun tearDown() {
        server.close()
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun fetchedFlagsAreStoredPerUserAndReadBack() = runBlocking {
        server.store.features["enableImportCalendarAndroid"] = 1
        server.store.features["enableTemplates"] = 1
        server.store.features["enableMonthSm"] = 2

        assertNull(repository.observe(userId = 7, mesh = false).first())
        repository.fetchAndSave("token", userId = 7, env = AccountEnv.values().first())

        val flags = repository.observe(userId = 7, mesh = false).first()!!.featureFlags!!
        assertEquals(true, flags.isEnableImportCalendarAndroid)
        assertEquals(true, flags.isEnableTemplates)
        // Only exactly 1 turns a flag on.
        assertEquals(false, flags.isEnableMonthSm)
        assertEquals(false, flags.isEnableMeetingRooms)
        // Another user has no config yet.
        assertNull(repository.observe(userId = 8, mesh = false).first())
    }

    @Test
    fun meshForcesFlagsOnAndUnreadableConfigIsDropped() = runBlocking {
        repository.fetchAndSave("token", userId = 7, env = AccountEnv.values().first())
        val flags = repository.observe(userId = 7, mesh = true).first()!!.featureFlags!!
        assertEquals(true, flags.isEnableMeetingRooms)
        assertEquals(true, flags.isEnableVeltevanAccessLevel)
        assertEquals(false, flags.isEnableTemplates)

        dataStore.edit { it[stringPreferencesKey("7userConfig_raw")] = "not json" }
        assertNull(repository.observe(userId = 7, mesh = false).first())
    }
}
