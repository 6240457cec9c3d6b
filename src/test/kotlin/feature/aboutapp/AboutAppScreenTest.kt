package feature.aboutapp

import android.app.Application
import android.content.ComponentName
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.network2.AppEvent
import app.network2.AppState
import com.yandex.calendar.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk

/**
 * The about screen shows the app's version, and its one item opens the user agreement,
 * whose link goes to the host as an OpenLink event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutAppScreenTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @After
    fun tearDown() {
        // WorkManager keeps its instance in a static field.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun showsTheVersionAndOpensTheUserAgreement() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The SDK's sync starter reaches WorkManager, which the app's Application would set up.
        WorkManager.initialize(app, Configuration.Builder().build())
        TestSdk.start(app)
        val appState = SdkInitializer.getInstance().koin.get<AppState>()
        val events = mutableListOf<AppEvent>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { appState.eventFlow.collect { events += it } }

        compose.setContent { DesignSystem.theme(isDark = false) { AboutAppScreen(onBackClick = {}) } }

        compose.onNodeWithText("Version ${appState.appVersion}").assertExists()
        compose.onNode(hasClickAction() and !hasContentDescription(app.getString(R.string.atoms_back_button)))
            .performClick()
        // Other host events (the offline notice) may come first.
        compose.waitUntil(30_000) { events.any { it is AppEvent.OpenLink } }
        assertEquals(listOf(AppEvent.OpenLink(appState.legalUrl)), events.filterIsInstance<AppEvent.OpenLink>())
        scope.cancel()
    }
}
