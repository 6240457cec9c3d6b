/*
 * Exercises DefaultConfigRepository over a preferences file in a temp directory and an authorized
 * client calling the local CalendarApiServer. The server's store.features map decides which flags
 * the server returns. The tests cover a fetch started by ConnectivityRefresher when the network
 * comes up, another fetch after a drop and reconnect, per-user storage with the rule that only 1
 * enables a flag, mesh mode, and a stored entry that is not JSON.
 */
package app.userconfig

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import api.query.AccountEnv
import api.query.CurrentAccount
import api.query.PassportAccount
import app.calendar4.NetworkType
import app.di7.SdkStateFlows
import app.session.SessionSource
import app.usersync.ConnectivityRefresher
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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    /**
     * Lets server responses carry fields the models lack.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("userconfig").toFile()
    /**
     * The repository's UserConfigStore and the last test's direct edit both use this one store.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "config.preferences_pb") }

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    /**
     * The api lambda ignores its two arguments and builds a SettingsApiClient per call, with a
     * fixed token "token" and the language "ru".
     */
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

    /**
     * The user config as the SDK graph joins it (di4 ServiceModule, di7 SdkStateFlows): when the network
     * comes up for a signed-in user, the refresher fetches the config and it becomes the current
     * user's flags.
     */
    @Test
    fun configIsFetchedWhenTheNetworkComesUp() = runBlocking {
        server.store.features["enableTemplates"] = 1
        // Account uid 7 matches the 7L the session reports below.
        val account = MutableStateFlow<CurrentAccount?>(
            CurrentAccount("token", PassportAccount(7, AccountEnv.PROD, "Ann", "Lee", null, null, null, false, false)),
        )
        // The session is fixed to uid 7 and the account flow above. loadSessionFor returns null,
        // and updateSessionFor returns the login it is given.
        val session = object : SessionSource {
            override fun getToken(uid: Long): String = "token"
            override fun getSessionStateOf(): StateFlow<Long?> = MutableStateFlow(7L)
            override fun getUserStateOf(): StateFlow<CurrentAccount?> = account
            override suspend fun loadSessionFor(uid: Long): Any? = null
            override fun reset() = Unit
            override suspend fun updateSessionFor(uid: Long, login: String, password: String): Any? = login
        }
        val userConfig = SdkStateFlows.createTransformedState(session, repository, scope)
        val connectivity = MutableStateFlow(NetworkType.NOT_CONNECTED)
        // The refresher starts while NOT_CONNECTED, so no fetch happens yet, and the config is
        // still null.
        ConnectivityRefresher(connectivity, repository, account, scope).observe()
        assertNull(userConfig.config.value)

        connectivity.value = NetworkType.WIFI
        // filterNotNull skips the initial null and waits up to 30 s for the fetched config.
        val flags = withTimeout(30_000) { userConfig.config.filterNotNull().first() }.featureFlags!!
        assertTrue(flags.isEnableTemplates)
    }

    /** Coming back online on the same Wi-Fi after a drop fetches the config again. */
    @Test
    fun configIsFetchedAgainAfterReconnectingOnTheSameNetwork() = runBlocking {
        val account = CurrentAccount("token", PassportAccount(7, AccountEnv.PROD, "Ann", "Lee", null, null, null, false, false))
        // An unlimited channel, so send never suspends the refresher.
        val refreshed = Channel<CurrentAccount>(Channel.UNLIMITED)
        // Delegates everything to the real repository except refreshConfig, which only reports the
        // account it was called with.
        val counting = object : ConfigRepository by repository {
            override suspend fun refreshConfig(currentAccount: CurrentAccount) = refreshed.send(currentAccount)
        }
        // A StateFlow could merge rapid WIFI, NOT_CONNECTED, WIFI values into one. A SharedFlow
        // with replay 1 delivers each emission, and it also replays WIFI if the collector starts
        // late.
        val network = MutableSharedFlow<NetworkType>(replay = 1)
        ConnectivityRefresher(network, counting, MutableStateFlow(account), scope).observe()
        network.emit(NetworkType.WIFI)
        assertEquals(account, withTimeout(10_000) { refreshed.receive() })
        network.emit(NetworkType.NOT_CONNECTED)
        // The collector must see both the drop and the return to the same WIFI value before a
        // second refresh happens.
        network.emit(NetworkType.WIFI)
        assertEquals(account, withTimeout(10_000) { refreshed.receive() })
    }

    @Test
    fun fetchedFlagsAreStoredPerUserAndReadBack() = runBlocking {
        // Values 1, 1 and 2; the third shows that a value other than 1 does not count as on.
        server.store.features["enableImportCalendarAndroid"] = 1
        server.store.features["enableTemplates"] = 1
        server.store.features["enableMonthSm"] = 2

        // Nothing is stored for user 7 before the fetch.
        assertNull(repository.observe(userId = 7, mesh = false).first())
        // env is the first entry of AccountEnv.values().
        repository.fetchAndSave("token", userId = 7, env = AccountEnv.values().first())

        val flags = repository.observe(userId = 7, mesh = false).first()!!.featureFlags!!
        assertEquals(true, flags.isEnableImportCalendarAndroid)
        assertEquals(true, flags.isEnableTemplates)
        // Only exactly 1 turns a flag on.
        assertEquals(false, flags.isEnableMonthSm)
        // A flag the server never set reads false.
        assertEquals(false, flags.isEnableMeetingRooms)
        // Another user has no config yet.
        assertNull(repository.observe(userId = 8, mesh = false).first())
    }

    @Test
    fun meshForcesFlagsOnAndUnreadableConfigIsDropped() = runBlocking {
        // No features are put in the server store here. Even so, mesh turns meeting rooms and
        // Veltevan on, while templates stays false.
        repository.fetchAndSave("token", userId = 7, env = AccountEnv.values().first())
        val flags = repository.observe(userId = 7, mesh = true).first()!!.featureFlags!!
        assertEquals(true, flags.isEnableMeetingRooms)
        assertEquals(true, flags.isEnableVeltevanAccessLevel)
        assertEquals(false, flags.isEnableTemplates)

        // The raw entry for user 7 sits under the key "7userConfig_raw". After it is replaced with
        // text that is not JSON, observe yields null instead of failing.
        dataStore.edit { it[stringPreferencesKey("7userConfig_raw")] = "not json" }
        assertNull(repository.observe(userId = 7, mesh = false).first())
    }
}
