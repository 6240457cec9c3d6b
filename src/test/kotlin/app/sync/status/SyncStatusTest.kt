/*
 * Checks SyncStatusViewModel against a hand-made SyncStatusProvider whose state the test sets
 * directly, then renders StatusNotification with the view model's last value. The view model picks
 * up flow changes on the main looper, so each state change is followed by idling that looper
 * before syncStatus is read. The rule chain registers ComponentActivity with the shadow package
 * manager before the compose rule starts, because the compose rule launches that activity.
 */
package app.sync.status

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import app.design.compose.DesignSystem
import app.schedule.day.StatusNotification
import app.sync4.SyncStatusProvider
import app.sync4.SyncStatusProvider.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sync status the schedule shows. The view model follows the sync state as it changes,
 * stays empty when the status is turned off, and the status bar names a state that needs
 * attention.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncStatusTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * Starts at IN_PROGRESS so the first assertion sees that mapping; later writes to state.value
     * reach the view model's collector.
     */
    private val state = MutableStateFlow(SyncState.IN_PROGRESS)
    private val provider = object : SyncStatusProvider {
        override fun observeState(): Flow<SyncState> = state
    }

    @Test
    fun statusFollowsTheSyncAndTheBarShowsIt() {
        // The first argument turns the status on; the time zone flow is fixed at UTC.
        val viewModel = SyncStatusViewModel(true, MutableStateFlow(TimeZone.UTC), provider)
        // Without this idle the queued collection would not have run, and syncStatus would not yet
        // reflect the flow.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SyncStatusUi.InProgress, viewModel.syncStatus.value)
        state.value = SyncState.HAS_ERRORS
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SyncStatusUi.HasErrors, viewModel.syncStatus.value)

        // With the flag false, syncStatus is null straight after construction, with no looper
        // idling.
        assertNull(SyncStatusViewModel(false, MutableStateFlow(TimeZone.UTC), provider).syncStatus.value)

        // The !! relies on the status being HasErrors from above; the bar is expected to show that
        // state's name as text.
        compose.setContent { DesignSystem.theme(isDark = false) { StatusNotification(viewModel.syncStatus.value!!) } }
        compose.onNodeWithText("HasErrors").assertIsDisplayed()
    }
}
