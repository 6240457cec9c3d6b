/*
 * Runs the support bottom sheet in a FragmentActivity under Robolectric, with the SDK started
 * before the compose rule launches the activity. The sheet places a SupportChatFragment in the
 * activity's fragment manager. The tests find it there and check three things: the URL its web
 * view loaded, that it leaves when the sheet leaves composition, and that after the activity is
 * recreated and the sheet is shown again there is exactly one. The account and the WorkManager
 * delegate are reset after each test.
 */
package dormetro.settings.support

import android.app.Application
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.chat.SupportChatFragment
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.network2.AppState
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The support sheet shows the messenger's chat for the calendar's support workspace, its
 * widget page loading in the chat's web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportBottomSheetTest {

    /**
     * Not a rule by itself: the chain below wraps it, so the SDK is started and the activity
     * registered before the activity launches.
     */
    private val compose = createAndroidComposeRule<FragmentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Robolectric can launch the activity only once it is registered with the package
            // manager.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
            TestSdk.start(app)
        }
    }).around(compose)

    @After
    fun tearDown() {
        // Signs the account out and clears WorkManager's static delegate, so the next test starts
        // without either.
        TestSdk.account.value = null
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun supportSheetLoadsTheChat() {
        // The account is set before the sheet is shown, so the chat opens for a signed-in user.
        TestSdk.account.value = CalendarAccount(
            "token-42",
            CalendarPassportAccount(42L, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false),
        )
        compose.setContent { DesignSystem.theme(isDark = false) { SupportBottomSheet(onDismiss = {}) } }
        // Waits until the fragment has a view, since the web view exists only from then on.
        compose.waitUntil(30_000) {
            compose.activity.supportFragmentManager.fragments.any { it is SupportChatFragment && it.view != null }
        }
        val chat = compose.activity.supportFragmentManager.fragments.filterIsInstance<SupportChatFragment>().single()
        // ShadowWebView records the last URL loaded. orEmpty gives "" when no web view is found,
        // so the assertion fails with that URL as its message.
        val url = findWebView(chat.requireView())?.let { shadowOf(it).lastLoadedUrl }.orEmpty()
        // The workspace id is read from AppState, so the check follows whatever value the graph
        // holds.
        val workspace = SdkInitializer.getInstance().koin.get<AppState>().supportCalendar.workspaceId
        assertTrue(url, "workspaceId=$workspace" in url)
    }

    /** The chat's fragment leaves the activity with the closed sheet. */
    @Test
    fun closedSheetTakesItsChatAlong() {
        // A compose state: setting it to false takes the sheet out of composition.
        var shown by mutableStateOf(true)
        compose.setContent { DesignSystem.theme(isDark = false) { if (shown) SupportBottomSheet(onDismiss = {}) } }
        compose.waitUntil(30_000) { chats().any { it.view != null } }
        shown = false
        // The fragment leaves only after recomposition and its transaction, so the test waits
        // rather than checking at once.
        compose.waitUntil(30_000) { chats().isEmpty() }
    }

    /** With the activity recreated, the sheet shown again holds one chat, not one more beside the old. */
    @Test
    fun recreatedActivityKeepsOneChat() {
        compose.setContent { DesignSystem.theme(isDark = false) { SupportBottomSheet(onDismiss = {}) } }
        compose.waitUntil(30_000) { chats().any { it.view != null } }
        // recreate destroys and rebuilds the activity, and its fragment manager may restore the
        // old chat before the sheet is set again below.
        compose.activityRule.scenario.recreate()
        compose.activityRule.scenario.onActivity {
            it.setContent { DesignSystem.theme(isDark = false) { SupportBottomSheet(onDismiss = {}) } }
        }
        compose.waitUntil(30_000) { chats().any { it.view != null } }
        // Lets pending work settle before counting, so a late second fragment would be seen.
        compose.waitForIdle()
        assertEquals(1, chats().size)
    }

    private fun chats() = compose.activity.supportFragmentManager.fragments.filterIsInstance<SupportChatFragment>()

    /**
     * A depth-first search of the view tree that returns the first WebView it finds, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
