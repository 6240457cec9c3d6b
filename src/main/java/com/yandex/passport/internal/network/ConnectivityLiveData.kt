/*
 * Publishes whether the device has a connected network as a Boolean LiveData that tracks changes
 * only while observed. The nested observer returned by create registers a network callback in
 * onActive and sets the current state at once, posts a fresh check on each available, lost or
 * unavailable event, and unregisters in onInactive.
 */
package com.yandex.passport.internal.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData

abstract class ConnectivityLiveData private constructor(private val context: Context) : MutableLiveData<Boolean>() {
    /**
     * Null if the service is unavailable; then no callback is registered and isNetworkConnected is
     * false.
     */
    protected val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    companion object {
        @JvmStatic
        fun create(context: Context): ConnectivityLiveData {
            return ConnectivityObserver(context)
        }
    }

    private class ConnectivityObserver(context: Context) : ConnectivityLiveData(context) {
        private val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Callbacks may arrive off the main thread, hence postValue; each one re-queries
                // the active network instead of using the network argument.
                postValue(isNetworkConnected)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                postValue(isNetworkConnected)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                postValue(isNetworkConnected)
            }
        }

        override fun onActive() {
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
            value = isNetworkConnected
        }

        override fun onInactive() {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    // A failure while querying the active network counts as not connected.
    protected val isNetworkConnected: Boolean
        protected get() = runCatching { connectivityManager?.activeNetworkInfo }.getOrNull()?.isConnected ?: false

}
