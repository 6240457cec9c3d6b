/*
 * Builds the repository over a Preferences DataStore file in the app's files directory, on an IO
 * scope cancelled after the test. Each check reads a calendar's settings as the first value of
 * observeSettings.
 */
package app.notifications.settings

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.layer.NotificationSettings
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The notification settings of a calendar. Everything is on and unsynced until changed; a
 * toggle changes only its calendar and marks it unsynced again after a sync.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsRepositoryTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repository = NotificationSettingsRepository(
        PreferenceDataStoreFactory.create(scope = scope) {
            File(context.filesDir, "notifications_test.preferences_pb")
        }
    )

    @After
    fun stop() = scope.cancel()

    @Test
    fun togglesArePerCalendarAndResetTheSync() = runBlocking {
        // Defaults: the first field, the synced flag, is false and all five toggles are true.
        assertEquals(
            NotificationSettings(false, true, true, true, true, true),
            repository.observeSettings(1L).first(),
        )
        repository.setSettingsSynced(1L, true)
        repository.setPushNotification(1L, false)
        repository.setDeletingNotification(1L, false)

        // After calendar 1 was marked synced, turning push (second field) and deleting (last
        // field) off cleared the synced flag again.
        assertEquals(
            NotificationSettings(false, false, true, true, true, false),
            repository.observeSettings(1L).first(),
        )
        // Calendar 2 was never touched and keeps the defaults.
        assertEquals(NotificationSettings(false, true, true, true, true, true), repository.observeSettings(2L).first())
    }
}
