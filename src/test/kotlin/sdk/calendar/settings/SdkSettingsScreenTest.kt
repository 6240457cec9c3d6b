/*
 * Starts the calendar SDK once per test through a rule chain, then composes its screens in a
 * ComponentActivity. It reads results from the Koin graph, the app event flow and the WebView
 * shadow. The first test hosts the settings screen and the to-do screen in a NavHost and collects
 * AppState events in an unconfined scope. It follows taps to a link event and a route change. The
 * second test composes the to-do screen alone and inspects what its web view loaded.
 */
package sdk.calendar.settings

import android.app.Application
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.localization.MonthSymbols
import app.network2.AppEvent
import app.network2.AppState
import app.strings.CalendarText
import app.strings.SdkSettingsStrings
import app.time.period.ZoneId
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import feature.todo.TodoScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.dependencies.SdkDependencies
import settings.TestSdk

/**
 * The calendar settings screen names the calendar's time zone, sends help to the host as a
 * link (the help page) and opens the to-do list; the to-do list loads its page for
 * the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkSettingsScreenTest {

    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * The outer rule runs before the compose rule launches its activity. It registers the activity
     * with the shadow package manager so it can be started, and starts the SDK before any content
     * exists.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            TestSdk.start(app)
        }
    }).around(compose)

    /**
     * Unconfined runs the launched collector up to its first suspension at once, so events sent
     * afterwards are caught.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        scope.cancel()
        TestSdk.account.value = null
        // WorkManager keeps its instance statically; this clears it before the next test.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * The uid 42 and the token-42 set here are what the to-do checks expect in the URL and the
     * header.
     */
    private fun signIn() {
        TestSdk.account.value = CalendarAccount(
            "token-42",
            CalendarPassportAccount(42L, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false),
        )
    }

    @Test
    fun settingsNameTheZoneSendHelpAndOpenTheTodoList() {
        // The calendar's settings are reached from the calendar, with a user signed in.
        signIn()
        val sdk = SdkInitializer.getInstance().koin
        val symbols = sdk.get<MonthSymbols>()
        val appState = sdk.get<AppState>()
        val events = mutableListOf<AppEvent>()
        scope.launch { appState.eventFlow.collect { events += it } }
        @Suppress("UNCHECKED_CAST")
        val zone = sdk.get<StateFlow<*>>(named(SdkDependencies.SdkTimeZone.name)) as StateFlow<ZoneId>
        // Set during composition, and read after the taps to check the current route.
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            DesignSystem.theme(isDark = false) {
                NavHost(navController, startDestination = Route.MainRoute.route) {
                    composable(Route.MainRoute.route) { SdkSettingsScreen(navController, onBackClick = {}) }
                    composable(Route.TodoRoute.route) { TodoScreen({ navController.popBackStack() }) }
                }
            }
        }
        compose.onNodeWithText(symbols.getSymbol(CalendarText.SETTINGS_TIMEZONE)).assertExists()
        // The zone as it is now: a user's stored zone may still be arriving from the settings sync.
        compose.waitUntil(30_000) { compose.onAllNodesWithText(zone.value.id).fetchSemanticsNodes().isNotEmpty() }

        // Help opens the support page, with the session the host adds (here none).
        compose.onNodeWithText(symbols.getSymbol(CalendarText.SETTINGS_HELP)).performScrollTo().performClick()
        // The link event arrives asynchronously after the click.
        compose.waitUntil(30_000) { events.any { it is AppEvent.OpenLink } }
        // Exactly one OpenLink, carrying AppState's support URL unchanged.
        assertEquals(listOf(AppEvent.OpenLink(appState.supportUrl)), events.filterIsInstance<AppEvent.OpenLink>())

        compose.onNodeWithText(symbols.getSymbol(SdkSettingsStrings.TodoList)).performScrollTo().performClick()
        // Lets navigation settle before the destination is read.
        compose.waitForIdle()
        assertEquals(Route.TodoRoute.route, navController.currentDestination?.route)
    }

    @Test
    fun todoListLoadsItsPageForTheSignedInUser() {
        signIn()
        compose.setContent { DesignSystem.theme(isDark = false) { TodoScreen(onDismiss = {}) } }
        // The web view exists only once the screen has composed it, which may come later.
        compose.waitUntil(30_000) { findWebView(compose.activity.window.decorView) != null }
        val url = shadowOf(findWebView(compose.activity.window.decorView)).lastLoadedUrl
        val todoUrl = SdkInitializer.getInstance().koin.get<AppState>().todoUrl
        // The loaded URL must start with the to-do address and its mobile-calendar and platform
        // flags and must carry uid=42 from signIn; the URL itself is the failure message.
        assertTrue(url, url.startsWith("$todoUrl?mobile-calendar=1&platform=android") && "uid=42" in url)
        // The OAuth header carries the token from signIn.
        assertEquals("OAuth token-42", shadowOf(findWebView(compose.activity.window.decorView)).lastAdditionalHttpHeaders["Authorization"])
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
