/*
 * Abstract SDK runtime state: network type and app activity are observable flows, while connection
 * and foreground are plain flags fixed at construction.
 */
package sdk.dependencies

import api.query.AccountEnv
import app.calendar4.NetworkType
import kotlinx.coroutines.flow.StateFlow

abstract class SdkStatus(
    val networkState: StateFlow<NetworkType>,
    val isConnected: Boolean,
    val isForeground: Boolean,
    val appIsActive: StateFlow<Boolean>
) {
    /**
     * Unlike getApiUrl, the environment here may be omitted and then defaults to null.
     */
    abstract fun baseUrl(accountEnv: AccountEnv? = null): String
    abstract fun getApiUrl(accountEnv: AccountEnv?): String
    abstract fun setNetworkEnabled(enabled: Boolean)
    abstract fun isUserAuthorized(): Boolean
}
