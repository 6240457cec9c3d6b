package conference

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import settings.TestSdk
import standin.calendarapi.CalendarApiServer

/**
 * What the place sheets' and the meeting-time finder's tests share: the calendar SDK started as
 * the host app starts it, its stand-in API ([server]), a compose host ([show] takes its strings
 * from the bundled translations), and a host account that [signIn] signs in (signed out again
 * after the test).
 */
class PlaceSheetRule : TestRule {
    val compose = createComposeRule()
    lateinit var server: CalendarApiServer

    private val sdk = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            TestSdk.start(app)
            server = TestSdk.apiServer()
        }

        override fun after() {
            TestSdk.account.value = null
            TestSdk.restarted?.close()
            TestSdk.restarted = null
        }
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(sdk).around(compose).apply(base, description)

    /** Signs the host's user in and waits for the SDK's session; the offices sync as it starts. */
    fun signIn() {
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(UID, DateKind.PROD, "Ann", null, null, null, server.store.userEmail, false, false))
        val session = SdkInitializer.getInstance().koin.get<SessionSource>()
        compose.waitUntil(30_000) { session.sessionStateOf.value == UID }
    }

    fun show(content: @Composable () -> Unit) = compose.setContent {
        CompositionLocalProvider(LocalInspectionMode provides true) {
            DesignSystem.theme(isDark = false) { content() }
        }
    }

    companion object {
        const val UID = 7L
    }
}
