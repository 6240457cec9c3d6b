package app.settings.notifications

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import api.query.AccountEnv
import api.query.AccountProvider
import layers.navigation.LayersScreen
import api.query.AccountState
import app.calendar.layer.CalendarLayer
import app.calendar.screen.CalendarScreenRoute
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.layers.LayersRepository
import app.localization.MonthSymbols
import app.notifications.settings.NotificationSettingsRepository
import app.reminder.ReminderText
import app.strings.CalendarText
import app.strings.LayersText
import app.strings.NotificationsText
import app.userconfig.ConfigRepository
import di.DiContainer
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import sdk.calendar.settings.Route
import sdk.calendar.settings.sdkSettingsNavigation
import settings.TestSdk

/**
 * From the calendar settings graph: its Notifications row opens the notification settings;
 * without the notification permission the push switch is off and the phone settings are offered,
 * and once it is granted (seen on resume) the per-event options show and change the user's
 * settings. A calendar of the list opens its card with its reminders. From the same
 * graph: the add button's import entry and a source open the import sheet, drawn with its
 * instructions, and closing it goes back to the settings screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsNavigationTest {

    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            // The app's container too, as AndroidApp starts it: the reminders list reads it.
            TestSdk.startApp(app, NoAccounts)
        }
    }).around(compose)

    private object NoAccounts : AccountProvider {
        override val state = MutableStateFlow<AccountState>(AccountState.Unauthorized)
        override suspend fun awaitFirstState(): AccountState = state.value
        override suspend fun isCurrent(uid: Long) = false
        override suspend fun setCurrentAccount(uid: Long, env: AccountEnv) = Unit
        override suspend fun hardLogout(uid: Long, env: AccountEnv) = Unit
        override suspend fun resolveLoginName(login: String, domain: String, uid: Long) = login
    }

    @After
    fun tearDown() {
        stopKoin()
        TestSdk.account.value = null
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun notificationSettingsFollowThePermissionAndOpenACalendarsCard() {
        val uid = 63L
        TestSdk.account.value = CalendarAccount(
            "token-63",
            CalendarPassportAccount(uid, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false),
        )
        val sdk = SdkInitializer.getInstance().koin
        val symbols = sdk.get<MonthSymbols>()
        runBlocking {
            sdk.get<LayersRepository>().saveLayers(
                uid,
                CalendarLayer(7L, "Work", "#3b82f6", null, null, true, true, true, null, null, null, true, true, null),
            )
        }
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            DesignSystem.theme(isDark = false) {
                NavHost(navController, startDestination = "calendar") {
                    composable("calendar") {}
                    sdkSettingsNavigation(navController)
                }
            }
        }
        compose.runOnIdle { navController.navigate(CalendarScreenRoute.SdkSettings.route) }
        compose.onNodeWithText(symbols.getSymbol(NotificationsText.Notifications)).performClick()

        // Not granted: the switch is off and the phone's settings are offered instead of options.
        val phoneSettings = symbols.getSymbol(NotificationsText.NotificationPhoneSettings)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(phoneSettings, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(symbols.getSymbol(NotificationsText.NewEvents)).assertDoesNotExist()

        // Granted in the phone's settings: back on the screen, the options show.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.waitForIdle()
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(symbols.getSymbol(NotificationsText.NewEvents)).fetchSemanticsNodes().isNotEmpty() }

        // The switches: push, event updates, new events, changes, deletion.
        compose.onAllNodesWithTag("END_SLOT_TOGGLE", useUnmergedTree = true)[2].performClick()
        val repository = sdk.get<NotificationSettingsRepository>()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { !repository.observeSettings(uid).first().isNewEventOn }
        }
        assertFalse(runBlocking { repository.observeSettings(uid).first().isSynced })

        // The list is debounced on the main thread's clock: let it run on.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.MILLISECONDS)
            compose.onAllNodesWithText("Work").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Work").performScrollTo().performClick()
        compose.waitUntil(30_000) { navController.currentDestination?.hasRoute<NotificationsScreens.LayerCard>() == true }
        compose.waitUntil(30_000) {
            compose.onAllNodesWithText(symbols.getSymbol(ReminderText.REMIND_ME), substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun importSheetOpensFromTheAddButtonAndClosesBackToTheSettings() {
        TestSdk.account.value = CalendarAccount(
            "token-55",
            CalendarPassportAccount(55L, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false),
        )
        // Other tests hand the container their own graphs; the program's is the SDK's.
        DiContainer.koinApplication = SdkInitializer.getInstance()
        val sdk = SdkInitializer.getInstance().koin
        val symbols = sdk.get<MonthSymbols>()
        // The user's flags allow calendars with settings: the add button offers create or import.
        TestSdk.apiServer().store.features["enableLayerWithSettings"] = 1
        runBlocking { sdk.get<ConfigRepository>().fetchAndSave("token-55", 55L, AccountEnv.PROD) }
        lateinit var navController: NavHostController
        compose.setContent {
            navController = rememberNavController()
            DesignSystem.theme(isDark = false) {
                NavHost(navController, startDestination = "calendar") {
                    composable("calendar") {}
                    sdkSettingsNavigation(navController)
                }
            }
        }
        compose.runOnIdle { navController.navigate(CalendarScreenRoute.SdkSettings.route) }
        compose.onNodeWithTag("addLayer").performClick()
        val import = symbols.getSymbol(LayersText.ImportNewCalendarButton)
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription(import).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(import).performClick()
        compose.onNodeWithText(symbols.getSymbol(LayersText.ImportSourceGoogle)).performClick()

        // The import sheet, with the source's instructions drawn by the markdown renderer.
        val instructions = symbols.getSymbol(LayersText.ImportByFileInstructionGoogleMd).lines().first()
        compose.waitUntil(30_000) { compose.onAllNodesWithText(instructions, substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Back closes the sheet (as its close button does): the settings screen is where it was.
        compose.runOnIdle { (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(30_000) { navController.currentDestination?.hasRoute<LayersScreen.ImportLayerBottomSheetRoute>() == false }
        assertEquals(Route.MainRoute.route, navController.currentDestination?.route)
        compose.onNodeWithText(symbols.getSymbol(CalendarText.SETTINGS_TIMEZONE)).assertExists()
    }
}
