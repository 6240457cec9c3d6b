package com.yandex.calendar.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.calendar.data.EventDatabase
import app.di5.SdkInitializer
import calendar.event.EventCreate
import calendar.event.EventType
import com.yandex.calendar.app.widgets.CurrentDayMeetingsSmallWidgetReceiver
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
// The start's host (native graphics), as AndroidAppTest.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetRefreshTest {

    private val app = ApplicationProvider.getApplicationContext<AndroidApp>()

    @After
    fun stop() {
        WorkManager.getInstance(app).cancelAllWork().result.get(5, TimeUnit.SECONDS)
        stopAppGraph()
    }

    /** Runs the main looper, its clock going on (Glance draws on frames), until [what] gives a value. */
    private fun <T> await(millis: Long = 30_000, what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    // The app redraws its placed home-screen widgets when the calendar's events change.
    @Test
    fun placedWidgetIsRedrawnWhenTheEventsChange() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.setAlwaysRecreateViewsDuringUpdate(true) // each draw gives a new view
        // The launcher places the widget: an id bound to the manifest's receiver, then its update.
        val receiver = ComponentName(app, CurrentDayMeetingsSmallWidgetReceiver::class.java)
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
        widgets.bindAppWidgetId(7, receiver)
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7))
        )
        checkNotNull(await { widgets.getViewFor(7) })
        await(1_000) { null } // its first draw settles
        val drawn = widgets.getViewFor(7)

        val now = Clock.System.now()
        runBlocking {
            SdkInitializer.getInstance().koin.get<EventDatabase>().insertUserEvent(
                null,
                // Under way now, so it falls in the widget's window (now to the day's end) at any hour.
                EventCreate(EventCreate.createId(), EventType.USER, now - 1.hours, now + 10.minutes, name = "Standup", attachments = null),
            )
        }
        checkNotNull(await { widgets.getViewFor(7).takeIf { it !== drawn } }) { "the widget was not redrawn" }
    }
}
