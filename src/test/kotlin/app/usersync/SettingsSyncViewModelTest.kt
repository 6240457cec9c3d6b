package app.usersync

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.request.EditUserSettings
import api.request.UserSettings
import app.calendar.features.ApiClientImpl
import app.calendar.features.SyncStorage
import app.calendar4.NetworkType
import app.config.DeviceConfigRepository
import app.repository.AccountRepositoryImpl
import app.repository.EditUserSettingsRepository
import app.repository.SettingsStore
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user's time zone setting against the device's (settings sync, as app.di7.AppModule builds
 * it): a user who follows the device gets the device zone stored, and the app's zone follows the
 * device when it moves; one who doesn't keeps their own.
 * No device token is stored, so nothing is sent to the server.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsSyncViewModelTest {

    private val json = Json { ignoreUnknownKeys = true }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("settingssync").toFile()
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "settings.preferences_pb") }
    private val deviceZone = MutableStateFlow(TimeZone.of("Asia/Tokyo"))
    private val store = SettingsStore(dataStore, deviceZone, json)
    private val syncStorage = ApiClientImpl(api = { _, _ -> error("no device token, no request") }, json = json)
    private val noToken = object : DeviceConfigRepository {
        override val stateFlow: StateFlow<String?> = MutableStateFlow(null)
    }

    /**
     * The settings sync of [userId], as the app builds it, started once the user's settings are
     * stored; with the user's settings as the app reads them, observed from before the sync writes.
     * (A DataStore collector that starts while a write is under way gets the old value and never
     * that write, so observing only afterwards can wait forever.)
     */
    private fun startFor(userId: Long, settings: UserSettings): Pair<SettingsSyncViewModel, StateFlow<UserSettings?>> = runBlocking {
        store.saveSettings(userId, settings)
        val uid = MutableStateFlow<Long?>(userId)
        val repository = AccountRepositoryImpl(store, syncStorage, uid)
        val stored = repository.userSettings().stateIn(scope)
        SettingsSyncViewModel(MutableStateFlow(NetworkType.WIFI), repository, uid, noToken, syncStorage, scope, deviceZone)
            .also { it.startCollecting() } to stored
    }

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun followingTheDeviceStoresItsZoneOtherwiseTheUsersZoneWins(): Unit = runBlocking {
        val (follower, followerSettings) = startFor(8, UserSettings(useDeviceTimeZone = true, tz = "Europe/Berlin"))
        withTimeout(30_000) { followerSettings.first { it?.tz == "Asia/Tokyo" } }
        // The device moves on: the app's zone follows it.
        deviceZone.value = TimeZone.of("Europe/Paris")
        withTimeout(30_000) { follower.mergedTimeZone.first { it.id == "Europe/Paris" } }

        val (own, ownSettings) = startFor(7, UserSettings(useDeviceTimeZone = false, tz = "Europe/Berlin"))
        withTimeout(30_000) { own.mergedTimeZone.first { it.id == "Europe/Berlin" } }
        assertEquals("Europe/Berlin", ownSettings.value?.tz)
    }

    /**
     * Coming back online on the same Wi-Fi after a drop saves the pending edit and reloads the
     * settings again. Here a token is stored, and the server and the reload only record the calls.
     */
    @Test
    fun settingsAreSavedAndReloadedAgainAfterReconnectingOnTheSameNetwork(): Unit = runBlocking {
        store.setShowWeekends(9, true)
        val calls = Channel<String>(Channel.UNLIMITED)
        val uid = MutableStateFlow<Long?>(9)
        val server = object : SyncStorage by syncStorage {
            override suspend fun saveSettings(deviceId: String, settings: EditUserSettings) = calls.send("save")
        }
        val repository = object : EditUserSettingsRepository by AccountRepositoryImpl(store, server, uid) {
            override suspend fun refreshSettings(uid: String, tzOffset: Long) = calls.send("reload")
        }
        val token = object : DeviceConfigRepository {
            override val stateFlow: StateFlow<String?> = MutableStateFlow("token")
        }
        val network = MutableSharedFlow<NetworkType>(replay = 1)
        SettingsSyncViewModel(network, repository, uid, token, server, scope, deviceZone).startCollecting()
        network.emit(NetworkType.WIFI)
        // The startup reload, then the edit's save and the reload after it.
        assertEquals(listOf("reload", "reload", "save"), withTimeout(30_000) { List(3) { calls.receive() }.sorted() })
        network.emit(NetworkType.NOT_CONNECTED)
        network.emit(NetworkType.WIFI)
        assertEquals(listOf("reload", "reload", "save"), withTimeout(30_000) { List(3) { calls.receive() }.sorted() })
    }
}
