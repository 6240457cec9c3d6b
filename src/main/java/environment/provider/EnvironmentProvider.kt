package environment.provider

import android.content.Context
import diagnostics.AppParams
import diagnostics.DisplayParams
import diagnostics.NetworkParams
import diagnostics.PlayServicesParams
import diagnostics.SystemParams
import environment.HostEnvInfoProvider

/**
 * The environment a report is sent from: the device diagnostics sections (the host app and its
 * accounts, the system, the display, the network, Play services), each filling its keys, or its
 * section name with a failure mark. Read anew on every call.
 */
class EnvironmentProvider(
    private val context: Context,
    private val hostEnvInfoProvider: HostEnvInfoProvider,
) {
    fun params(): Map<String, Any?> {
        val params = linkedMapOf<String?, String?>()
        listOf(
            AppParams(context, hostEnvInfoProvider),
            SystemParams(context),
            DisplayParams(context),
            NetworkParams(context),
            PlayServicesParams(context),
        ).forEach { it.addParams(params) }
        return params.mapKeys { it.key.orEmpty() }
    }
}
