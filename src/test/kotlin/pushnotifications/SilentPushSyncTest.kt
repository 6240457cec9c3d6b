package pushnotifications

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di5.SdkInitializer
import app.model.NetworkState
import app.network2.AppState
import app.userconfig.UserConfigUseCase
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.dispatch.PushDispatcher
import push.dispatch.PushPlatform
import settings.TestSdk

/**
 * Background sync through the calendar SDK's graph: with the user's background-sync flag on, a
 * silent push (xiva and connectionId only) that the push dispatcher hands on starts the periodic
 * background sync, WorkManager's unique work calendar_periodic_sync.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox apart from the other tests' (its instrumentation differs): the SDK's graph here runs on
// SdkApiServer, and the dispatcher looks up this graph's push receiver.
@Config(application = Application::class, instrumentedPackages = ["push.dispatch"])
class SilentPushSyncTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = SdkApiServer.server

    @After
    fun tearDown() {
        TestSdk.account.value = null
        server.store.features.clear()
        WorkManager.getInstance(context).cancelAllWork().result.get(5, TimeUnit.SECONDS)
    }

    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun silentPushStartsThePeriodicSync() {
        server.store.features["enableImportCalendarAndroid"] = 1
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(73L, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        TestSdk.start(context)
        val sdk = SdkInitializer.getInstance().koin
        // The host reports its connection; the user's config is fetched then.
        sdk.get<AppState>().setNetworkState(NetworkState.WIFI)
        await { sdk.get<UserConfigUseCase>().config.value?.featureFlags?.isEnableImportCalendarAndroid?.takeIf { it } }

        // The receiver reads the flag as it comes; until then the push is not handled.
        await { PushDispatcher.handlePush(mapOf("xiva" to "1", "connectionId" to "c1"), PushPlatform.FCM).takeIf { it } }

        val work = await {
            WorkManager.getInstance(context).getWorkInfosForUniqueWork("calendar_periodic_sync").get(5, TimeUnit.SECONDS).firstOrNull()
        }
        assertTrue(work.state == WorkInfo.State.ENQUEUED || work.state == WorkInfo.State.RUNNING)
    }

    // For a team account: its user config comes from the stand-in (the setting
    // calendar.api.url serves the team host too), and a new push token, as onNewToken hands it to
    // the dispatcher, leaves the account's push subscription at the stand-in (calendar.mail.url).
    @Test
    fun teamAccountReadsTheStandInAndItsPushTokenIsSubscribedThere() {
        server.store.features["enableTemplates"] = 1
        TestSdk.account.value = CalendarAccount("team-token", CalendarPassportAccount(75L, DateKind.YANDEX_TEAM, "Bob", null, null, null, "bob@team.example", false, true))
        TestSdk.start(context)
        val sdk = SdkInitializer.getInstance().koin
        sdk.get<AppState>().setNetworkState(NetworkState.WIFI)
        await { sdk.get<UserConfigUseCase>().config.value?.featureFlags?.isEnableTemplates?.takeIf { it } }

        PushDispatcher.sendToken("fcm-team", PushPlatform.FCM)

        val subscription = await { server.store.pushSubscriptions.values.firstOrNull { it["push_token"] == "fcm-team" } }
        assertEquals("OAuth team-token", subscription["authorization"])
    }
}
