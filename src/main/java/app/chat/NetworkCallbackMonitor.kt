/*
 * Watches connectivity through a default-network callback. Availability, capability changes and
 * loss each push a state to setConnectionState, and isConnected answers from the active network's
 * capabilities. A network counts as connected only when it has both the internet and the validated
 * capability.
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkCallbackMonitor(context: Context, analytics: AnalyticsReporter) : ConnectivityMonitor(context, analytics) {
    /**
     * onAvailable has to look up the capabilities itself, while onCapabilitiesChanged judges the
     * ones it is given. onLost always reports disconnected.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            setConnectionState(isValidNetwork(network))
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            setConnectionState(hasValidatedInternet(capabilities))
        }

        override fun onLost(network: Network) {
            setConnectionState(false)
        }
    }

    private var isCallbackRegistered = false

    /**
     * If registration throws SecurityException, the flag stays false, no callbacks arrive, and
     * close does nothing.
     */
    init {
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback, handler)
            isCallbackRegistered = true
        } catch (e: SecurityException) {
        }
    }

    private fun isValidNetwork(network: Network): Boolean {
        return hasValidatedInternet(connectivityManager.getNetworkCapabilities(network))
    }

    private fun hasValidatedInternet(capabilities: NetworkCapabilities?): Boolean {
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * The flag makes a second close do nothing rather than unregister twice.
     */
    override fun close() {
        if (isCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isCallbackRegistered = false
        }
    }

    /**
     * As with the broadcast monitor, a SecurityException counts as connected. A missing active
     * network or missing capabilities give false.
     */
    override fun isConnected(): Boolean {
        val networkCapabilities: NetworkCapabilities? = try {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        } catch (securityException: SecurityException) {
            return true
        }
        return hasValidatedInternet(networkCapabilities)
    }
}
