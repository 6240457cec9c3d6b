package app.translations2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.HttpClientPlugins
import app.api.StatefulSource
import app.datastore.CachedDataStoreRegistry
import app.datastore.PreferencesDataStoreFactory
import app.prefs.PreferencesRepository
import app.translations3.MobileTranslationsApi
import data.network2.HolidayResponseDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer

/**
 * The UI translations are downloaded from the translations API (version, then table),
 * kept in the preferences store and read back by key set, key and language.
 */
@RunWith(RobolectricTestRunner::class)
class TranslationRepositoryTest {

    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val registry = CachedDataStoreRegistry(
        PreferencesDataStoreFactory(ApplicationProvider.getApplicationContext<Context>())
    )

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    /** Built as the app's DI builds it: a new API client on each fetch, through the decoder. */
    private fun repository(baseUrl: String) = TranslationRepository(
        HolidayResponseDecoder(
            {
                MobileTranslationsApi(
                    baseUrl,
                    null,
                    HttpClientPlugins.createInstaller(isDebug = false, json = json, languageProvider = { "ru" })::install,
                    noVpn,
                )
            },
            json,
        ),
        PreferencesRepository(registry.getDataStore("TranslationsService")),
        scope,
        json,
    )

    @After
    fun stop() {
        scope.cancel()
        server.close()
    }

    private fun ResourceRepository.awaitString(keySet: String, key: String) = runBlocking {
        withTimeout(30_000) {
            while (getString(keySet, key, "ru", "en") == key) delay(20)
        }
        getString(keySet, key, "ru", "en")
    }

    @Test
    fun downloadedTranslationsAreReadByLanguageAndPluralAndKeptForTheNextStart() {
        server.store.putTranslation("common", "app_name", "ru", "Календарь")
        server.store.putTranslation("common", "app_name", "en", "Calendar")
        server.store.putTranslation("events", "count", "ru", "", "%d событие", "", "%d события", "%d событий")

        val repository = repository(server.baseUrl)
        assertEquals("Календарь", repository.awaitString("common", "app_name"))
        // A language the key lacks falls back to the default language; an unknown key stays a key.
        assertEquals("Calendar", repository.getString("common", "app_name", "de", "en"))
        assertEquals("missing", repository.getString("common", "missing", "ru", "en"))
        // Russian plural forms: one (1, 21), few (3), many (11, 5).
        assertEquals(
            listOf("%d событие", "%d событие", "%d события", "%d событий", "%d событий"),
            listOf(1, 21, 3, 11, 5).map { repository.getQuantityString("events", "count", "ru", "en", it) },
        )

        // The next start reads the stored table even when the server can't be reached.
        val stored = PreferencesRepository(registry.getDataStore("TranslationsService"))
        runBlocking { withTimeout(30_000) { while (stored.getSnapshot() == null) delay(20) } }
        server.close()
        val offline = repository("http://127.0.0.1:1/mobile/models")
        assertEquals("Календарь", offline.awaitString("common", "app_name"))
    }
}
