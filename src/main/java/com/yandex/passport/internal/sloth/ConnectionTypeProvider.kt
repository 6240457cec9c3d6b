/*
 * Reports the active network's transport to the sloth as an integer code. It asks
 * ConnectivityManager for the active network and then for its capabilities. A missing service, no
 * active network, missing capabilities or an exception along the way all give
 * CONNECTION_UNDEFINED.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.yandex.passport.sloth.dependencies.SuspendProvider

class ConnectionTypeProvider(private val context: Context) : SuspendProvider {

    private fun Context.resolveConnectionType(): ConnectionType {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return ConnectionType.CONNECTION_UNDEFINED
        // runCatching turns a thrown exception, such as the one raised when the network-state
        // permission is missing, into null and so into the undefined result.
        val net: Network? = runCatching { cm.activeNetwork }.getOrNull()
        if (net == null) {
            return ConnectionType.CONNECTION_UNDEFINED
        }
        val caps = runCatching { cm.getNetworkCapabilities(net) }.getOrNull()
        if (caps == null) {
            return ConnectionType.CONNECTION_UNDEFINED
        }
        // The first matching transport wins. For example, a VPN over Wi-Fi that lists both
        // transports reports CONNECTION_WIFI, never CONNECTION_VPN.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.CONNECTION_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CONNECTION_CELL
            caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> ConnectionType.CONNECTION_BLUETOOTH
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.CONNECTION_ETHERNET
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.CONNECTION_VPN
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> ConnectionType.CONNECTION_WIFI_AWARE
            caps.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> ConnectionType.CONNECTION_LOWPAN
            else -> ConnectionType.CONNECTION_UNDEFINED
        }
    }

    override suspend fun getConnectionType(): Int {
        return context.resolveConnectionType().code
    }
}
