/*
 * Holds the last resolved network type in a shared flow, starting at NOT_CONNECTED, and rewrites
 * it whenever a connectivity broadcast or NetworkMonitor calls refresh.
 */
package app.sysstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkStateReceiver : BroadcastReceiver() {

    companion object {
        private val connectivityState = MutableStateFlow(NetworkTypeResolver.NetworkType.NOT_CONNECTED)

        val connectivityStateFlow = connectivityState.asStateFlow()

        /**
         * Resolves the type afresh on each call; writing an equal value leaves the state flow
         * unchanged and wakes no collector.
         */
        fun refresh(context: Context) {
            val networkType = NetworkTypeResolver.resolveNetworkType(context)
            connectivityState.value = networkType
        }
    }


    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action also triggers a refresh
        val action = intent.action
        if (action == null || action == "android.net.conn.CONNECTIVITY_CHANGE") {
            refresh(context)
        }
    }
}
