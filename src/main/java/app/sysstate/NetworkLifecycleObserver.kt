/*
 * Bridges lifecycle events to the SDK state: on create it starts collectors that forward language,
 * time zone and network type from the shared flows; on resume it marks the connection active and
 * subscribes the receivers; on pause it marks it inactive and unsubscribes them.
 */
package app.sysstate

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.model.ConnectionState
import app.network2.AppState
import kotlinx.coroutines.launch
import sdkconfig.SdkConfig.Companion.toNetworkState

@Suppress("unused")
internal class NetworkLifecycleObserver(
    private val context: Context,
    private val sdkConfig: AppState,
) : DefaultLifecycleObserver {

    private val localeReceiver = LocaleChangeReceiver()
    private val timeZoneReceiver = TimeZoneReceiver()

    private fun registerReceivers() {
        // A failure skips the remaining registrations
        runCatching {
            localeReceiver.register(context)
            NetworkMonitor.register(context)
            timeZoneReceiver.register(context)
        }
    }

    private fun unregisterReceivers() {
        // Each step is wrapped on its own, so one that throws, for example because its receiver is
        // not registered, does not stop the others.
        runCatching { context.unregisterReceiver(localeReceiver) }
        runCatching { NetworkMonitor.unregister(context) }
        runCatching { context.unregisterReceiver(timeZoneReceiver) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // What the receivers hear is handed on to the SDK's state.
        owner.lifecycleScope.launch { LocaleChangeReceiver.languageFlow.collect { sdkConfig.setLanguage(it) } }
        owner.lifecycleScope.launch { TimeZoneReceiver.timeZoneFlow.collect { sdkConfig.setTimeZone(it) } }
        owner.lifecycleScope.launch {
            NetworkStateReceiver.connectivityStateFlow.collect { sdkConfig.setNetworkState(it.toNetworkState()) }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        sdkConfig.setConnectionState(ConnectionState.Active)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        sdkConfig.setConnectionState(ConnectionState.Active)
        registerReceivers()
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        sdkConfig.setConnectionState(ConnectionState.Inactive)
        unregisterReceivers()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // This usually follows onPause, which has already unregistered everything; the runCatching
        // wrappers absorb the resulting errors.
        unregisterReceivers()
        owner.lifecycle.removeObserver(this)
    }
}
