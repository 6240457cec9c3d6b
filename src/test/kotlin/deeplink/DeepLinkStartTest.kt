package deeplink

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di5.SdkInitializer
import app.network2.AppEvent
import app.network2.AppState
import app.screens.Screen
import com.yandex.calendar.app.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * A calendar link the program is opened with reaches the calendar's link handler, which
 * hands the screen it names to the SDK's host (OpenLink), and the intent is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.yandex.calendar.app.AndroidApp::class)
// Its own sandbox, as the start's tests: the app's process-wide state stays out of the other tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkStartTest {

    @Test
    fun linkTheActivityIsOpenedWithOpensItsScreen() = standin.calendarapi.CalendarApiServer.start().use {
        try {
            val events = mutableListOf<AppEvent>()
            val appState = SdkInitializer.getInstance().koin.get<AppState>()
            val job = CoroutineScope(Dispatchers.Unconfined).launch { appState.eventFlow.collect { events += it } }
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://calendar.example/event/42")).setClassName(app, AppActivity::class.java.name)
            val activity = Robolectric.buildActivity(AppActivity::class.java, link).setup().get()
            ShadowLooper.idleMainLooper()
            job.cancel()

            val screen = events.filterIsInstance<AppEvent.RunAction>().single().screen
            assertEquals("42", (screen as Screen.EventBottomSheet).eventId)
            assertNull(activity.intent.data)
        } finally {
            com.yandex.calendar.app.stopAppGraph()
        }
    }
}
