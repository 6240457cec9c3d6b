/*
 * Checks how connectivity and locale broadcasts update shared state flows. Registration through
 * NetworkMonitor feeds NetworkStateReceiver.connectivityStateFlow, a NetworkStateBroadcastReceiver
 * called directly sets its own connectionState, and LocaleChangeReceiver sets languageFlow. The
 * network cases replace the shadow capabilities of the active network and then send
 * CONNECTIVITY_ACTION, so each receiver reads the transport at the moment it handles the
 * broadcast. The flows are read through the class rather than an instance, so their values can
 * carry over between tests. The default locale is process-wide and is restored after each test.
 */
package app.sysstate

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.yandex.calendar.util.NetworkStateBroadcastReceiver
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SystemStateReceiversTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Captured when the test instance is built, before any test changes the default.
     */
    private val originalLocale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(originalLocale)

    /**
     * A null transport leaves the capabilities with no transport at all; the active network stays
     * the same and only its capabilities are replaced.
     */
    private fun useTransport(transport: Int?) {
        // The !! assumes Robolectric's connectivity shadow reports an active network by default.
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (transport != null) shadowOf(capabilities).addTransportType(transport)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    private fun broadcast(action: String) {
        // setPackage makes the broadcast explicit to this app's package.
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
        // Registered receivers run on the main looper; idling it delivers the broadcast before the
        // caller asserts.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun connectivityBroadcastRefreshesTheNetworkType() {
        // Unregistered in finally, so a failed assertion does not leave the receiver registered
        // for later tests.
        NetworkMonitor.register(context)
        try {
            useTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            broadcast(ConnectivityManager.CONNECTIVITY_ACTION)
            assertEquals(NetworkTypeResolver.NetworkType.MOBILE, NetworkStateReceiver.connectivityStateFlow.value)

            // Ethernet counts as Wi-Fi; a network of another transport counts as none.
            useTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            broadcast(ConnectivityManager.CONNECTIVITY_ACTION)
            assertEquals(NetworkTypeResolver.NetworkType.WIFI, NetworkStateReceiver.connectivityStateFlow.value)
            useTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            broadcast(ConnectivityManager.CONNECTIVITY_ACTION)
            assertEquals(NetworkTypeResolver.NetworkType.NOT_CONNECTED, NetworkStateReceiver.connectivityStateFlow.value)
        } finally {
            NetworkMonitor.unregister(context)
        }

        // The calendar's own receiver reads the same network type.
        useTransport(NetworkCapabilities.TRANSPORT_WIFI)
        // Called directly rather than through a broadcast, so no registration or looper idling is
        // needed.
        NetworkStateBroadcastReceiver().onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertEquals(NetworkTypeResolver.NetworkType.WIFI, NetworkStateBroadcastReceiver.connectionState.value)
        // A non-connectivity action leaves connectionState unchanged, still WIFI from the call
        // above.
        NetworkStateBroadcastReceiver().onReceive(context, Intent(Intent.ACTION_TIME_TICK))
        assertEquals(NetworkTypeResolver.NetworkType.WIFI, NetworkStateBroadcastReceiver.connectionState.value)
    }

    @Test
    fun localeBroadcastUpdatesTheLanguageButTickDoesNot() {
        val receiver = LocaleChangeReceiver()
        receiver.register(context)
        try {
            // The default is changed before the tick, so the next assertion shows a tick alone
            // does not refresh languageFlow.
            Locale.setDefault(Locale.GERMAN)
            broadcast(Intent.ACTION_TIME_TICK)
            // Still the language from before the test.
            assertEquals(originalLocale.language, LocaleChangeReceiver.languageFlow.value)

            broadcast(Intent.ACTION_LOCALE_CHANGED)
            // Locale.GERMAN's language code is "de", read from the new default on the locale
            // broadcast.
            assertEquals("de", LocaleChangeReceiver.languageFlow.value)
        } finally {
            // Unregistered through the context directly, while registration went through the
            // receiver's own register method.
            context.unregisterReceiver(receiver)
        }
    }
}
