/*
 * Checks that a chosen theme is written to a preferences DataStore file and read back by a second
 * view model, and that choosing SYSTEM is seen by both view models. Both view models are built
 * over the same store instance, so the second one reads what the first one wrote. awaitMain polls
 * a condition and idles the Robolectric main looper on each round, so work queued on that looper
 * can run while the store writes on IO threads.
 */
package app.theme2

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.data.SyncUseCaseImpl
import app.data.ThemeMode
import app.usersync.ThemeDataSource
import app.usersync.ThemeRepository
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
 * The design theme. A chosen theme is stored and read back by a new screen; choosing the
 * system theme again clears the stored one.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeViewModelTest {

    /**
     * The DataStore runs its coroutines in this scope, and stop cancels it after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A single store instance is shared by every view model this test builds, rather than one
     * store being opened per view model.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
        File(context.filesDir, "theme_test.preferences_pb")
    }

    private fun viewModel() = ThemeViewModel(SyncUseCaseImpl(ThemeRepository(ThemeDataSource(dataStore))))

    @After
    fun stop() = scope.cancel()

    /**
     * Polls for up to 30 s and fails through the assertion once the deadline passes. Each round
     * idles the main looper and then sleeps 10 ms.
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
    fun chosenThemeIsStoredAndSystemClearsIt() {
        val screen = viewModel()
        // A store with nothing written starts at SYSTEM.
        assertEquals(ThemeMode.SYSTEM, screen.themeState.value)
        screen.updateTheme(ThemeMode.DARK)
        awaitMain { screen.themeState.value == ThemeMode.DARK }

        val reopened = viewModel()
        awaitMain { reopened.themeState.value == ThemeMode.DARK }
        reopened.updateTheme(ThemeMode.SYSTEM)
        // The first screen must also return to SYSTEM, so it follows the stored value rather than
        // keeping its own copy.
        awaitMain { reopened.themeState.value == ThemeMode.SYSTEM && screen.themeState.value == ThemeMode.SYSTEM }
    }
}
