package com.yandex.calendar.app

import androidx.test.core.app.ApplicationProvider
import app.di.connectivity.AppModule2
import app.di5.SdkInitializer
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.e_2
import org.junit.After
import java.util.TimeZone
import messenger.sdk.SupportInfoProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.koin.core.context.stopKoin

/**
 * Job 1: the program's start. AndroidApp (the manifest's Application) initialises the account
 * library through PassportSdk, puts its client in the app's graph and starts the calendar SDK; the
 * launcher activity comes up on that graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
// The start command's host (native graphics): its own sandbox, so the app's process-wide state
// (the SDK container, its background work) stays out of the other tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AndroidAppTest {

    @After
    fun stopGraph() = stopKoin()

    @Test
    fun startsTheAppAndItsLauncher() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is AndroidApp)
        assertFalse(e_2.c())
        assertTrue(AppModule2.instance.koin.getOrNull<PassportApi>() != null)
        assertTrue(SdkInitializer.isInitialized())

        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)
    }

    // Job 83: the environment the started app gives the support chat (its getEnv answer, through
    // the EnvironmentHolder that AndroidApp sets up) holds the device diagnostics sections.
    @Test
    fun supportChatEnvironmentHoldsTheDiagnosticsSections() {
        val env = SupportInfoProviderImpl().a()
        assertEquals(TimeZone.getDefault().id, env["sys_time_zone"])
        assertEquals("No info", env["app_current_passport_id"])
        assertTrue(env.keys.none { it == "app" || it == "sys" || it == "display" || it == "network" })
    }
}
