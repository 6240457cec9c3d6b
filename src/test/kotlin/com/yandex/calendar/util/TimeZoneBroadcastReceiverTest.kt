package com.yandex.calendar.util

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeZoneBroadcastReceiverTest {
    private val original = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(original)

    @Test
    fun zoneChangeBroadcastUpdatesTheFlowButTickDoesNot() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TimeZoneBroadcastReceiver().registerReceiver(context)

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        context.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(original.id, TimeZoneBroadcastReceiver.timeZoneFlow.value)

        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("Asia/Tokyo", TimeZoneBroadcastReceiver.timeZoneFlow.value)
    }
}
