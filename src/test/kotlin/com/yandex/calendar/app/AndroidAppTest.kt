package com.yandex.calendar.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di.AppInitializer
import app.di.connectivity.AppModule2
import app.di5.SdkInitializer
import app.di5.ServiceLocator
import app.localization.LocalizedName
import app.localization.LocalizedString
import app.calendar.text.DateFormatContext
import app.calendar.time.formatDate
import app.calendar.time.isInCurrentYear
import app.datetime.DateFormats
import app.strings.CalendarText
import app.strings.UserSettingsStrings
import com.yandex.calendar.util.LanguageReceiver
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportApi
import io.appmetrica.analytics.AppMetrica
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.time.Duration
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ToStandIn
import com.yandex.passport.internal.awaitMain
import com.yandex.passport.internal.list
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.LogoutBottomSheetActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.datetime.Clock
import org.junit.After
import java.util.TimeZone
import messenger.sdk.SupportInfoProviderImpl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import standin.calendarapi.CalendarApiServer
import standin.passportbackend.PassportBackendServer

/**
 * The program's start. AndroidApp (the manifest's Application) initialises the account
 * library through PassportSdk, puts its client in the app's graph and starts the calendar SDK; the
 * launcher activity comes up on that graph. The shell's jobs from that start (the calendar API's
 * stand-in started first, the account library's backend stand-in behind its client): a new user
 * signs in (Sign in, the library's router and bouncer, the stored account picked, the result
 * handed back to the launcher).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
// The start command's host (native graphics): its own sandbox, so the app's process-wide state
// (the SDK container, its background work) stays out of the other tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AndroidAppTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The library's HTTP client goes to the backend stand-in (set once in the sandbox, before the graph builds the client). */
    @Before
    fun routePassport() {
        if (!routed) Passport.properties!!.okHttpBuilder.addInterceptor(ToStandIn { backend })
        routed = true
        // Each test's start is a new process's: AppInitializer registers its activity callbacks on
        // the first app only, which in this sandbox may be an earlier test's.
        (AppInitializer::class.java.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    }

    @After
    fun stopGraph() = stopAppGraph()

    @Test
    fun startsTheAppAndItsLauncher() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is AndroidApp)
        assertFalse(Passport.isNotInitialised())
        assertTrue(AppModule2.instance.koin.getOrNull<PassportApi>() != null)
        assertTrue(SdkInitializer.isInitialized())
        // The start sends AppStartup, once, with the platform (the events after the last
        // graph's stop are this start's).
        val reported = AppMetrica.getReported().let { it.drop(it.indexOfLast { record -> record.name == "test_graph_stops" } + 1) }
        assertEquals("Android", reported.single { it.name == "AppStartup" }.params["platform"])

        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)
    }

    // The environment the started app gives the support chat (its getEnv answer, through
    // the EnvironmentHolder that AndroidApp sets up) holds the device diagnostics sections.
    @Test
    fun supportChatEnvironmentHoldsTheDiagnosticsSections() {
        val env = SupportInfoProviderImpl().a()
        assertEquals(TimeZone.getDefault().id, env["sys_time_zone"])
        assertEquals("No info", env["app_current_passport_id"])
        assertTrue(env.keys.none { it == "app" || it == "sys" || it == "display" || it == "network" })
    }

    /**
     * Once signed in, the app asks the system for the notification permission through its
     * own activity (not the account library's, which finish); refused, the push page's Enable asks
     * again, and granted, the app moves on to the main screen.
     */
    @Test
    fun enableOnThePushPageAsksForNotificationsAfterSignIn() {
        val activity = signIn()
        val atSignIn = awaitPermissionRequest(activity, null)
        answer(activity, atSignIn, PackageManager.PERMISSION_DENIED)

        click(hasText(symbol(LocalizedString.ENABLE)))
        val onEnable = awaitPermissionRequest(activity, atSignIn)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        answer(activity, onEnable, PackageManager.PERMISSION_GRANTED)
        await(userTab)
    }

    /**
     * From the profile tab the user settings show the time-zone row, and Sign
     * out opens the account library's log-out sheet; Exit there signs the app out, and the login
     * is asked for again.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun profileSignsOutAndItsSettingsShowTheTimeZone() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = signIn()
        click(userTab)
        click(hasTestTag("settings"))
        await(hasText(symbol(CalendarText.SETTINGS_TIMEZONE)))
        activity.onBackPressedDispatcher.onBackPressed()

        click(hasTestTag("SIGN_OUT_BUTTON_ID"))
        // The started list is the process's: the bouncer's start (signIn) is in it too.
        val logout = awaitMain("the log-out") {
            shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.getStringExtra("passport-routing-action") == "LOGOUT" }
        }
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, logout.intent).create().get()
        val sheetIntent = awaitMain("the log-out sheet") {
            shadowOf(router).nextStartedActivity?.takeIf { it.component?.className == LogoutBottomSheetActivity::class.java.name }
        }
        val sheet = Robolectric.buildActivity(LogoutBottomSheetActivity::class.java, sheetIntent).setup().get()
        click(hasText(app.getString(com.yandex.passport.R.string.passport_logout_exit)))
        awaitMain("the sheet's answer") { sheet.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(logout.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)

        // The started list is the process's: the router's sheet is in it too.
        awaitMain("the login asked again") {
            shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.getStringExtra("passport-routing-action") == "LOGIN" }
        }
    }

    /**
     * A device locale change while the launcher is resumed changes the locale of its
     * composition: the calendar tab's day title follows it to Russian and back, and so does the
     * month view's month name; a change made while the launcher is stopped shows on its return.
     */
    @Test
    fun theAppsLocaleFollowsTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val original = Locale.getDefault()
        try {
            val activity = signIn()
            val now = Clock.System.now()
            val locale = { activity.resources.configuration.locales[0] }
            val dayTitle = { hasText(formatDate(now, DateFormats.dayTitle(DateFormatContext(locale())), isInCurrentYear(kotlinx.datetime.TimeZone.currentSystemDefault(), now))) }
            val monthName = { hasText(LocalDate.now().month.getDisplayName(TextStyle.FULL_STANDALONE, locale())) }
            // The device's language is the system's configuration (the app sets the process default to its own).
            fun deviceLocale(language: String, inBackground: Boolean = false) {
                if (inBackground) launcher.pause().stop()
                val system = Resources.getSystem()
                system.updateConfiguration(Configuration(system.configuration).apply { setLocale(Locale(language)) }, system.displayMetrics)
                app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setPackage(app.packageName))
                if (inBackground) launcher.start().resume()
                compose.waitForIdle()
                assertEquals(language, locale().language)
            }
            await(dayTitle())
            assertEquals("en", locale().language)
            deviceLocale("ru")
            await(dayTitle())
            deviceLocale("en", inBackground = true)
            await(dayTitle())
            deviceLocale("ru", inBackground = true)
            await(dayTitle())
            deviceLocale("en")
            click(dayTitle())
            await(monthName())
            deviceLocale("ru")
            await(monthName())
            deviceLocale("en", inBackground = true)
            await(monthName())
        } finally {
            // The receiver's language is process-wide: the next start hears the device's again.
            Locale.setDefault(original)
            Resources.getSystem().run { updateConfiguration(Configuration(configuration).apply { setLocale(original) }, displayMetrics) }
            LanguageReceiver.languageFlow.value = original.language
        }
    }

    /** The launcher [signIn] started. */
    private lateinit var launcher: ActivityController<AppActivity>

    /** The main screen's User tab (the calendar tab's settings button has the same description). */
    private val userTab get() = hasContentDescription(symbol(UserSettingsStrings.Settings)) and isSelectable()

    /** The text the app shows for [key] (its translations, as the screens look them up). */
    private fun symbol(key: LocalizedName): String = ServiceLocator.pushTokenRepository.getSymbol(key)

    /**
     * A new user's sign-in from the launcher: an account stored in the account library (its backend
     * stand-in knows its token), Sign in on the onboarding, the library's router and bouncer, the
     * account picked, the bouncer's result handed back to the launcher.
     */
    private fun signIn(): AppActivity {
        val ann = backend!!.addAccount("ann")
        val userInfo = UserInfo.fromBody("""{"uid":${ann.uid},"display_name":"Ann","primary_alias_type":1}""", Duration(0))
        val component = PassportDi.getPassportProcessGlobalComponent()
        component.accountsSaver.save(
            ModernAccount.create(Environment.PRODUCTION, MasterToken.fromString(ann.masterToken), userInfo, Stash.create(), null),
            AnalyticsEvents.Event("start.test"),
        )
        val clientId = component.properties.getClientCredentials(Environment.PRODUCTION).clientId
        component.databaseHelper.saveClientToken(Uid.create(Environment.PRODUCTION, ann.uid), ClientToken("ct-${ann.uid}", clientId))
        // Robolectric installs no manifest provider: the library's own, which its client calls.
        Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(app.packageName))

        launcher = Robolectric.buildActivity(AppActivity::class.java).setup()
        val activity = launcher.get()
        click(hasText(symbol(LocalizedString.SIGNIN)))
        val login = awaitMain("the login") { shadowOf(activity).nextStartedActivityForResult }
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, login.intent).create().get()
        val toBouncer = awaitMain("the bouncer") { shadowOf(router).nextStartedActivity }
        assertEquals(BouncerActivity::class.java.name, toBouncer.component?.className)
        val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, toBouncer).setup().get()
        val root = bouncer.findViewById<ViewGroup>(android.R.id.content)
        val rows = awaitMain("the chooser's rows") { root.list()?.takeIf { it.childCount > 1 } }
        rows.getChildAt(0).performClick()
        awaitMain("the login's result") { bouncer.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(login.intent, shadowOf(bouncer).resultCode, shadowOf(bouncer).resultIntent)
        return activity
    }

    private fun awaitPermissionRequest(activity: AppActivity, after: ShadowActivity.PermissionsRequest?) =
        awaitMain("the permission request") {
            shadowOf(activity).lastRequestedPermission?.takeIf { it !== after }
        }.also { assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), it.requestedPermissions.toList()) }

    private fun answer(activity: AppActivity, request: ShadowActivity.PermissionsRequest, result: Int) =
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))

    private fun await(matcher: SemanticsMatcher) =
        compose.waitUntil(30_000) { runCatching { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }

    private fun click(matcher: SemanticsMatcher) {
        await(matcher)
        compose.onAllNodes(matcher)[0].performClick()
    }

    companion object {
        private var api: CalendarApiServer? = null
        @Volatile private var backend: PassportBackendServer? = null
        private var routed = false

        /** The stand-ins start first, as in the start command: the app reads the API's setting when it starts. */
        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            api = CalendarApiServer.start()
            backend = PassportBackendServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() {
            api?.close()
            backend?.close()
            backend = null
        }
    }
}
