/*
 * Keeps one process-wide flow of the current network type, which starts as not connected and is
 * re-read from NetworkTypeResolver when refreshConnectionState is called or when a receiver
 * instance gets a connectivity broadcast.
 */
package com.yandex.calendar.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.sysstate.NetworkTypeResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkStateBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val mutableConnectionState = MutableStateFlow(NetworkTypeResolver.NetworkType.NOT_CONNECTED)
        val connectionState: StateFlow<NetworkTypeResolver.NetworkType> = mutableConnectionState.asStateFlow()

        fun refreshConnectionState(context: Context) {
            val connectivityState = NetworkTypeResolver.resolveNetworkType(context)
            mutableConnectionState.value = connectivityState
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Only a non-null action other than CONNECTIVITY_ACTION returns early, so an intent with
        // no action still triggers a refresh.
        if (action != null && ConnectivityManager.CONNECTIVITY_ACTION != action) return
        refreshConnectionState(context)
    }
}
