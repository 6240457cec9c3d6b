package settings

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.DsProfileBanners
import app.compose.ProfileBanner
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.assertAll
import androidx.compose.ui.test.assertCountEquals
import app.di5.SdkInitializer
import app.localization.MonthSymbols
import app.strings.CalendarText
import app.timezone.ui.formatUtcLabel
import kotlinx.datetime.Clock
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import api.query.AccountEnv
import api.query.AccountProvider
import api.query.AccountState
import api.query.PassportAccount
import app.account.core.Profile
import app.account.core.ProfileStore
import account.OptionalAccount
import account.model.AccountSliderHeading
import account.ui.AccountsUiModel
import app.account.ui.AccountViewModel
import app.account.ui.DsProfile
import account.AccountsModel
import account.AccountUid
import account.Environment
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.account.ui.ConfigHolder
import app.account.ui.MappingFlow
import app.accountrepo.AccountRepository
import app.model.RequestEvent
import app.state.ActionHandler
import app.state.FlowProvider
import app.state.StateSource
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.design.compose.DesignSystem
import app.main.AppInfo
import app.profile.session.AccountSessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.koin.core.context.stopKoin
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The User tab opens on the profile, which lists the signed-in accounts; a tap on another
 * account makes it the current one, and the slider's last row asks for a sign-in with one more
 * account. The profile reports its opening.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
        // WorkManager keeps its instance in a static field, which other tests initialize afresh.
        WorkManagerImpl.setDelegate(null)
    }

    private class Accounts(state: AccountState) : AccountProvider {
        val switched = mutableListOf<Pair<Long, AccountEnv>>()
        override val state = MutableStateFlow(state)
        override suspend fun awaitFirstState(): AccountState = state.value
        override suspend fun isCurrent(uid: Long) = state.value.currentAccountOrNull?.passport?.uid == uid
        override suspend fun setCurrentAccount(uid: Long, env: AccountEnv) {
            switched += uid to env
        }
        override suspend fun hardLogout(uid: Long, env: AccountEnv) = Unit
        override suspend fun resolveLoginName(login: String, domain: String, uid: Long) = login
    }

    private val ann = PassportAccount(42L, AccountEnv.PROD, "Ann", "Lee", null, null, "ann@example.org", false, false)
    private val bob = PassportAccount(43L, AccountEnv.YANDEX_TEAM, "Bob", null, null, null, "bob@example.org", false, false)

    @Test
    fun profileSwitchesAccountsAndAddsOne() {
        val accounts = Accounts(AccountState.Authorized("token", ann, listOf(ann, bob)))
        TestSdk.startApp(ApplicationProvider.getApplicationContext(), accounts)
        var loginRequests = 0
        val sessions = AccountSessionRepository(AccountRepository(accounts, scope, AppInfo()), scope) { loginRequests++ }
        ProfileStore.init(Profile(sessions))
        val events = TestSdk.analyticsSince()

        compose.setContent {
            DesignSystem.theme(isDark = false) {
                SettingsScreen(SettingsComponent(isEnabled = true, tabRefreshEvents = MutableSharedFlow()), Modifier)
            }
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("43").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ann Lee").assertExists()
        assertEquals(1, events().count { it == "open_profile_screen" })

        compose.onNodeWithTag("43").performClick()
        compose.waitUntil(30_000) { accounts.switched.isNotEmpty() }
        assertEquals(listOf(43L to AccountEnv.YANDEX_TEAM), accounts.switched)

        compose.onNodeWithTag("ADD_ACCOUNT_ID").performClick()
        compose.waitUntil(30_000) { loginRequests == 1 }
    }

    /**
     * From the tab: the profile's debug panel button opens the panel, whose toggles start
     * off; one turned on is stored in the SDK's debug settings and shown on.
     */
    @Test
    fun debugPanelButtonOpensTheToggles() {
        val accounts = Accounts(AccountState.Authorized("token", ann, listOf(ann)))
        TestSdk.startApp(ApplicationProvider.getApplicationContext(), accounts)
        ProfileStore.init(Profile(AccountSessionRepository(AccountRepository(accounts, scope, AppInfo()), scope) {}))
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                SettingsScreen(SettingsComponent(isEnabled = true, tabRefreshEvents = MutableSharedFlow()), Modifier)
            }
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("debugPanel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("debugPanel").performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithText("ShowLogs (restart required)").fetchSemanticsNodes().isNotEmpty() }
        val toggles = compose.onAllNodes(isToggleable())
        toggles.assertCountEquals(4)
        toggles.assertAll(isOff())
        toggles[0].performClick()
        // The panel's state changes only once the edit is stored in the SDK's debug settings.
        compose.waitUntil(30_000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().size == 1 }
    }

    /**
     * From the tab: the profile's settings button opens the user settings, which show
     * the app's time zone and design theme; the theme row opens the theme sheet with its three themes,
     * and Dark chosen, the sheet's close button leaves the user settings showing, the row reading Dark.
     */
    @Test
    fun settingsButtonOpensUserSettingsAndTheThemeSheet() {
        val accounts = Accounts(AccountState.Authorized("token", ann, listOf(ann)))
        TestSdk.startApp(ApplicationProvider.getApplicationContext(), accounts)
        ProfileStore.init(Profile(AccountSessionRepository(AccountRepository(accounts, scope, AppInfo()), scope) {}))
        val symbols = SdkInitializer.getInstance().koin.get<MonthSymbols>()
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                SettingsScreen(SettingsComponent(isEnabled = true, tabRefreshEvents = MutableSharedFlow()), Modifier)
            }
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("settings").performClick()
        val themeRow = symbols.getSymbol(CalendarText.SETTINGS_DESIGN_THEME)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(themeRow).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(symbols.getSymbol(CalendarText.SETTINGS_TIMEZONE)).assertExists()

        compose.onNodeWithText(themeRow).performClick()
        // The theme sheet offers the three themes.
        for (theme in listOf(CalendarText.THEME_SYSTEM, CalendarText.THEME_LIGHT, CalendarText.THEME_DARK)) {
            val label = symbols.getSymbol(theme)
            compose.waitUntil(30_000) { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
        }
        // The sheet's own nodes (its measuring pass composes its content once more).
        val inSheet = hasAnyAncestor(hasTestTag("BOTTOM_SHEET"))
        compose.onNode(hasText(symbols.getSymbol(CalendarText.THEME_DARK)) and inSheet).performClick()
        // The close button is hidden from accessibility services: the sheet's first node that clears its own.
        compose.onAllNodes(SemanticsMatcher("cleared") { it.config.isClearingSemantics } and inSheet)[0].performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("BOTTOM_SHEET").fetchSemanticsNodes().isEmpty() }
        compose.waitForIdle()
        compose.onNodeWithText(themeRow).assertExists()
        // The chosen theme is stored and read back asynchronously before the row reads it.
        val dark = symbols.getSymbol(CalendarText.THEME_DARK)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(dark).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * From the tab: the user settings' time-zone row shows the calendar's zone (also once the
     * device's zone has changed) and opens the time-zone settings, which name it (the SDK graph gives
     * its translated name, the id when none is loaded).
     */
    @Test
    fun timeZoneRowOpensTheTimeZoneSettings() {
        val accounts = Accounts(AccountState.Authorized("token", ann, listOf(ann)))
        TestSdk.startApp(ApplicationProvider.getApplicationContext(), accounts)
        ProfileStore.init(Profile(AccountSessionRepository(AccountRepository(accounts, scope, AppInfo()), scope) {}))
        val sdk = SdkInitializer.getInstance().koin
        val symbols = sdk.get<MonthSymbols>()
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                SettingsScreen(SettingsComponent(isEnabled = true, tabRefreshEvents = MutableSharedFlow()), Modifier)
            }
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("settings").performClick()
        val timeZoneRow = symbols.getSymbol(CalendarText.SETTINGS_TIMEZONE)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(timeZoneRow).fetchSemanticsNodes().isNotEmpty() }
        val state = sdk.get<app.network2.AppState>()
        val deviceZone = state.timeZoneFlow.value.id
        // The SDK's state takes the device's new zone as its time-zone receiver hands it on.
        state.setTimeZone("Asia/Kolkata")
        try {
            val label = FixedOffsetTimeZone(TimeZone.of("Asia/Kolkata").offsetAt(Clock.System.now())).formatUtcLabel()
            compose.waitUntil(30_000) { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            state.setTimeZone(deviceZone)
        }
        compose.onNodeWithText(timeZoneRow).performClick()
        val zone = state.timeZoneFlow.value.id
        compose.waitUntil(30_000) { compose.onAllNodesWithText(symbols.getSymbol(CalendarText.SETTINGS_MAIN_TIME_ZONE)).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(30_000) { compose.onAllNodesWithText(zone).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The feedback sheet (the tab's feedback button opens it) loads the feedback form, its
     * address filled with the signed-in user's e-mail and name.
     */
    @Test
    fun feedbackSheetLoadsTheFilledForm() {
        val accounts = Accounts(AccountState.Authorized("token", ann, listOf(ann)))
        TestSdk.startApp(ApplicationProvider.getApplicationContext(), accounts)
        ProfileStore.init(Profile(AccountSessionRepository(AccountRepository(accounts, scope, AppInfo()), scope) {}))
        compose.setContent { DesignSystem.theme(isDark = false) { feedback.feedbackBottomSheet(onDismiss = {}) } }
        // The sheet opens in a window of its own; its address is filled once the user's state has come.
        compose.waitUntil(30_000) { webViews().any { "answer_non_profile_email_53313206" in shadowOf(it).lastLoadedUrl.orEmpty() } }
        val urls = webViews().map { shadowOf(it).lastLoadedUrl }
        assertTrue(urls.toString(), urls.any { it.startsWith(AppInfo().feedbackUrl) && "ann%40example.org" in it && "answer_short_text_53313205=Ann" in it })
    }

    /** The web views of every window on screen, the sheets' own windows included. */
    @Suppress("UNCHECKED_CAST")
    private fun webViews(): List<WebView> {
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>
        fun find(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots.flatMap(::find)
    }

    /** The sign-out button's action: the current account is logged out through the app. */
    @Test
    fun signOutLogsTheCurrentAccountOut() = runBlocking {
        val appInfo = AppInfo()
        val accounts = Accounts(AccountState.Authorized("token", ann, listOf(ann, bob)))
        val sessions = AccountSessionRepository(AccountRepository(accounts, scope, appInfo), scope) {}
        // Put together as DsProfile puts it together.
        val viewModel = AccountViewModel(
            actionDelegate = object : ActionHandler {
                override fun dismiss(str: String) = Unit
                override fun handle(accountSliderHeading: AccountSliderHeading) = Unit
                override fun handleWithType(str: String, optionalAccount: OptionalAccount) = Unit
                override fun remove(str: String) = Unit
            },
            accountRepository = sessions,
            accountStateDelegate = object : StateSource {
                override fun getState(): Flow<AccountsUiModel> = MappingFlow(sessions.flow, ConfigHolder(null, true))
            },
            stateDelegate = object : FlowProvider {
                override fun getPrimary() = MutableStateFlow(emptyList<Any>())
                override fun getSecondary() = MutableStateFlow(emptyList<Any>())
                override fun getTertiary() = MutableStateFlow(emptyList<Any>())
            },
        )
        withTimeout(30_000) { viewModel.accountState.first { it.accounts.isNotEmpty() } }
        // Started undispatched, so it listens before the sign-out is asked for.
        val logout = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(30_000) { appInfo.eventFlow.first() } }
        viewModel.confirmAccount()
        assertEquals(RequestEvent.RequestLogout(42L, AccountEnv.PROD), logout.await())
    }

    /** The profile stops reading the accounts once it leaves the screen. */
    @Test
    fun profileStopsReadingTheAccountsWhenItLeaves() {
        TestSdk.startApp(ApplicationProvider.getApplicationContext(), Accounts(AccountState.Authorized("token", ann, listOf(ann))))
        val models = MutableStateFlow(AccountsModel(AccountUid(42L, Environment.PRODUCTION), emptyList()))
        ProfileStore.init(Profile(object : account.repository.AccountRepository {
            override val flow = models
            override fun refreshAccounts() = Unit
            override suspend fun login(uid: AccountUid) = Unit
            override fun clearSession(uid: AccountUid) = Unit
            override suspend fun requestLogin() = Unit
        }))
        var shown by mutableStateOf(true)
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                if (shown) DsProfile(emptyList(), emptyList(), emptyList(), {}, {}, { _, _ -> })
            }
        }
        compose.waitUntil(30_000) { models.subscriptionCount.value > 0 }
        shown = false
        compose.waitForIdle()
        assertEquals(0, models.subscriptionCount.value)
    }

    /** The banner block on the profile is laid out with the modifier its caller hands in. */
    @Test
    fun profileBannersTakeTheCallersModifier() {
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                DsProfileBanners(
                    bannersState = listOf(ProfileBanner("battery", "Battery", "Allow background work")),
                    batteryOptimizationRequested = false,
                    onBannerClicked = {},
                    modifier = Modifier.testTag("banners"),
                )
            }
        }
        compose.onNodeWithTag("banners").assertExists()
    }
}
