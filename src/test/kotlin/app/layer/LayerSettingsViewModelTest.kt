/*
 * Tests LayerSettingsViewModel with a real preferences store and a fake session whose uid flow the
 * test can switch. syncState is polled through awaitValue, which runs the main looper and sleeps
 * between reads because store writes complete off the test thread. The test toggles two settings
 * for profile 1, switches to profile 2 and back, and checks each profile's values.
 */
package app.layer

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.query.CurrentAccount
import app.calendar.layer.CalendarLayer
import app.datastore.CachedDataStoreRegistry
import app.datastore.PreferencesDataStoreFactory
import app.localization.MonthSymbols
import app.notifications.settings.NotificationSettingsRepository
import app.session.SessionSource
import app.translations.fallback
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import layers.flow.ObserveLayersUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The per-calendar notification and sync settings. The view model reads and writes the
 * signed-in profile's settings in the app's NOTIFICATION_SETTINGS store; each toggle flips one
 * setting of that profile only and marks it as not yet synced.
 */
@RunWith(RobolectricTestRunner::class)
class LayerSettingsViewModelTest {

    /**
     * Real DataStore files in the Robolectric app context, opened through the same registry type
     * the app uses.
     */
    private val registry = CachedDataStoreRegistry(
        PreferencesDataStoreFactory(ApplicationProvider.getApplicationContext<Context>())
    )
    /**
     * The signed-in profile id; changing it is how the test switches profiles.
     */
    private val uid = MutableStateFlow<Long?>(1L)
    /**
     * Only getSessionStateOf reads the mutable uid; the other members return fixed values or do
     * nothing.
     */
    private val session = object : SessionSource {
        override fun getToken(uid: Long): String = "token"
        override fun getSessionStateOf(): StateFlow<Long?> = uid
        override fun getUserStateOf(): StateFlow<CurrentAccount?> = MutableStateFlow(null)
        override suspend fun loadSessionFor(uid: Long): Any? = null
        override fun reset() = Unit
        override suspend fun updateSessionFor(uid: Long, login: String, password: String): Any? = login
    }
    /**
     * Supplies a single empty list of layers.
     */
    private val noLayers = object : ObserveLayersUseCase {
        override fun observeLayers(): Flow<List<CalendarLayer>> = flowOf(emptyList())
    }

    /**
     * Polls up to 200 times, idling the main looper 20 ms and sleeping 20 ms per round (about 8
     * seconds at most). It returns the first value that meets until, or one last read if none
     * does, so a failure shows in the assertion rather than as a timeout.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun togglesChangeOnlyTheSignedInProfilesSettings() {
        val viewModel = LayerSettingsViewModel(
            noLayers,
            MonthSymbols.companion.fallback(),
            NotificationSettingsRepository(registry.getDataStore("NOTIFICATION_SETTINGS")),
            session,
        )
        // The expected value with nothing stored. Comparisons use data class equality, so every
        // field is checked.
        val allOn = NotificationSettings(false, true, true, true, true, true)
        // Nothing stored yet: every setting is on.
        assertEquals(allOn, awaitValue({ viewModel.syncState.value }) { it == allOn })

        viewModel.toggleAutoUpdate()
        // Waits for the first write to be visible, so the second toggle starts from a state that
        // already has it.
        awaitValue({ viewModel.syncState.value }) { !it.isChangingOn }
        viewModel.toggleCellular()
        assertEquals(
            allOn.copy(isChangingOn = false, isReminderOn = false),
            awaitValue({ viewModel.syncState.value }) { !it.isReminderOn },
        )

        // Another profile has its own settings; the first keeps what was set.
        uid.value = 2L
        // Profile 2 has nothing stored, so it reads as all on.
        assertEquals(allOn, awaitValue({ viewModel.syncState.value }) { it == allOn })
        uid.value = 1L
        // Back on profile 1, the auto-update change made earlier is read from the store again.
        assertEquals(false, awaitValue({ viewModel.syncState.value }) { !it.isChangingOn }.isChangingOn)
    }
}
