/*
 * Watches connectivity through two paths that both end in NetworkStateReceiver.refresh: a
 * default-network callback whose onAvailable and onLost trigger it, and a broadcast receiver for
 * the connectivity change action.
 */
package app.sysstate

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.content.IntentFilter
import androidx.core.content.ContextCompat

internal object NetworkMonitor {


    /**
     * Non-null exactly while a callback is registered with the system; register sets it and
     * unregister clears it.
     */
    private var networkCallback: NetworkCallback? = null

    private val connectivityReceiver = NetworkStateReceiver()

    /**
     * Holds the context given to register and uses it for every refresh.
     */
    private class NetworkCallbackImpl(private val context: Context) : NetworkCallback() {

        override fun onAvailable(network: Network) {
            NetworkStateReceiver.refresh(context)
        }

        override fun onLost(network: Network) {
            NetworkStateReceiver.refresh(context)
        }
    }

    private fun createNetworkCallback(context: Context): NetworkCallback =
        NetworkCallbackImpl(context)


    fun register(context: Context) {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
            // The null check keeps repeated register calls from adding a second callback.
            if (networkCallback == null) {
                val callback = createNetworkCallback(context)
                networkCallback = callback
                it.registerDefaultNetworkCallback(callback)
            }
        }

        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        ContextCompat.registerReceiver(
            context,
            connectivityReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

    }


    fun unregister(context: Context) {
        context.unregisterReceiver(connectivityReceiver)
        networkCallback?.let {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(
                it
            )
            // Clearing the field lets the next register create and register a fresh callback.
            networkCallback = null
        }
    }
}
