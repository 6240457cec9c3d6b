package com.yandex.calendar.util

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.yandex.calendar.app.AndroidApp
import com.yandex.calendar.app.AppActivity
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.yandex.calendar.app.stopAppGraph
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
// Its own sandbox, as the start's tests: the app's process-wide state stays out of the other tests.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimeZoneBroadcastReceiverTest {
    private val original = TimeZone.getDefault()

    @After
    fun restore() {
        stopAppGraph()
        TimeZone.setDefault(original)
    }

    private fun broadcast(context: Context, action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
        ShadowLooper.idleMainLooper()
    }

    // While the launcher activity is resumed, a device time-zone change reaches the
    // calendar's receiver (minute ticks do not), whose flow the calendar tab's view models read to
    // ask whether to switch.
    @Test
    fun resumedLauncherHearsZoneChanges() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        broadcast(context, Intent.ACTION_TIME_TICK)
        assertEquals(original.id, TimeZoneBroadcastReceiver.timeZoneFlow.value)
        broadcast(context, Intent.ACTION_TIMEZONE_CHANGED)
        assertEquals("Asia/Tokyo", TimeZoneBroadcastReceiver.timeZoneFlow.value)

        // Paused, the activity no longer listens.
        controller.pause()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        broadcast(context, Intent.ACTION_TIMEZONE_CHANGED)
        assertEquals("Asia/Tokyo", TimeZoneBroadcastReceiver.timeZoneFlow.value)
    }
}
