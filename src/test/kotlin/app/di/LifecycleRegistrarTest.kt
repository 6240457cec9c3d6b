package app.di

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di5.SdkInitializer
import app.model.ConnectionState
import app.network2.AppState
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.TestSdk

@RunWith(RobolectricTestRunner::class)
class LifecycleRegistrarTest {
    private val original = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(original)

    // Once the activity registers with the SDK, the system broadcasts are listened to while
    // it is resumed: a time-zone change reaches the SDK's state, and pausing marks the SDK inactive.
    @Test
    fun resumedActivityHandsTimeZoneChangesToTheSdk() {
        TestSdk.start(ApplicationProvider.getApplicationContext())
        val appState = SdkInitializer.getInstance().koin.get<AppState>()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        LifecycleRegistrar.register(controller.get())
        controller.start().resume()
        assertEquals(ConnectionState.Active, appState.connectionState.value)

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        controller.get().applicationContext.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Asia/Tokyo", appState.timeZoneFlow.value.id)
        // The SDK's state outlives this test: hand it the original zone back.
        TimeZone.setDefault(original)
        controller.get().applicationContext.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()

        controller.pause()
        assertEquals(ConnectionState.Inactive, appState.connectionState.value)
    }
}
