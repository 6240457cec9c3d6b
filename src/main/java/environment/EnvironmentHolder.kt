/*
 * Holds one process-wide environment provider and returns its parameters, falling back to a
 * one-entry marker map instead of throwing.
 */
package environment

import android.content.Context
import environment.provider.EnvironmentProvider

object EnvironmentHolder {
    private var envProvider: EnvironmentProvider? = null

    fun initialize(
        context: Context,
        hostEnvInfoProvider: HostEnvInfoProvider,
    ) {
        // Until this runs, envParams returns only the not-initialized marker; a second call
        // replaces the provider.
        envProvider = EnvironmentProvider(context.applicationContext!!, hostEnvInfoProvider)
    }

    fun envParams(): Map<String, Any?> {
        val envProvider = envProvider
        if (envProvider != null) {
            return runCatching {
                envProvider.params()
            }.getOrElse { mapOf("no_env_data" to "failed_to_obtain_params") }
        } else {
            return mapOf("no_env_data" to "env_library_not_initialized")
        }
    }
}
