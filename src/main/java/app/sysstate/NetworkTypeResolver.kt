/*
 * Maps the active network's transports to one of three coarse types.
 */
package app.sysstate

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkTypeResolver {


    enum class NetworkType {
        WIFI,
        MOBILE,
        NOT_CONNECTED
    }


    /**
     * No active network, or no capabilities for it, gives NOT_CONNECTED.
     */
    fun resolveNetworkType(context: Context): NetworkType {
        return (context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager).let { connectivityManager ->
            connectivityManager.activeNetwork?.let(connectivityManager::getNetworkCapabilities)
                ?.let { capabilities ->
                    when {
                        // Wi-Fi is checked first and Ethernet counts as WIFI, so a network with
                        // both Wi-Fi and cellular reports WIFI; one with neither, such as
                        // Bluetooth only, falls to NOT_CONNECTED.
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET
                        ) -> NetworkType.WIFI
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
                        else -> NetworkType.NOT_CONNECTED
                    }
                } ?: NetworkType.NOT_CONNECTED
        }
    }
}
