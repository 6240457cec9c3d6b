/*
 * Checks that SettingsViewModel starts with four toggles all off, that updateSetting writes
 * through SettingsRepository and the new value comes back in its state, and that a second view
 * model on the same repository reads that value from the store. The store is a Preferences
 * DataStore file under the app's files directory, run on an IO scope that each test's end cancels.
 * Because the state is polled rather than read straight after updateSetting, awaitMain drains
 * Robolectric's main looper between checks.
 */
package settings

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The debug panel's toggles. Every toggle starts off; turning one on is stored and comes
 * back through the state, and a new panel reads it from the store.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    /**
     * The DataStore runs on this scope, and cancelling it after the test stops that store.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repository = SettingsRepository(
        PreferenceDataStoreFactory.create(scope = scope) { File(context.filesDir, "debug_test.preferences_pb") }
    )

    @After
    fun stop() = scope.cancel()

    /**
     * Polls condition for up to 30 seconds, running pending main-looper tasks and sleeping 10 ms
     * between checks; it fails with "timed out" once the deadline passes.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun toggleIsStoredAndReadBack() {
        val viewModel = SettingsViewModel(repository)
        assertEquals(4, viewModel.state.value.size)
        assertTrue(viewModel.state.value.values.none { it })

        viewModel.updateSetting("enable Mobile Observability", true)
        awaitMain { viewModel.state.value["enable Mobile Observability"] == true }

        // A new view model over the same repository has to load the value from the store.
        val reopened = SettingsViewModel(repository)
        awaitMain { reopened.state.value["enable Mobile Observability"] == true }
        // Only the toggle set above is on, so the other three were not written with it.
        assertEquals(1, reopened.state.value.values.count { it })
    }
}
