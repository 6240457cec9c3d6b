/*
 * Builds a BaseModel snapshot of the environment: a version string, the device time zone id, the
 * current connectivity state, the default locale's language and two false flags. Each value is
 * read once, at construction, so later changes to the zone, network or locale are not reflected.
 */
package app.main

import app.model.BaseModel
import app.model.NetworkState
import app.sysstate.NetworkStateReceiver
import app.sysstate.NetworkTypeResolver.NetworkType

import java.util.Calendar
import java.util.Locale

/**
 * Application environment info: app version, time zone, network state and language.
 */
class AppInfo(
    version: String = "1.18.3",
) : BaseModel(
    version,
    Calendar.getInstance().timeZone.id,
    NetworkStateReceiver.connectivityStateFlow.value.toNetworkType(),
    Locale.getDefault().language,
    false,
    false,
) {

    companion object {
        /**
         * This is an exhaustive when, so any new NetworkType value will not compile until it is
         * mapped here.
         */
        fun NetworkType.toNetworkType(): NetworkState = when (this) {
            NetworkType.WIFI -> NetworkState.WIFI
            NetworkType.MOBILE -> NetworkState.MOBILE
            NetworkType.NOT_CONNECTED -> NetworkState.NOT_CONNECTED
        }
    }
}
