/*
 * Adapts AppState and SessionSource to the SdkStatus contract: network, connection, foreground and
 * activity values pass straight to the base class, while URL and authorization queries are
 * answered from the app state and the current session.
 */
package app.di7

import api.query.AccountEnv
import app.calendar4.NetworkType
import app.network2.AppState
import app.session.SessionSource
import kotlinx.coroutines.flow.StateFlow
import sdk.dependencies.SdkStatus

internal class ConfigStateHolder(
    private val appState: AppState,
    private val sessionSource: SessionSource,
    networkState: StateFlow<NetworkType>,
    isConnected: Boolean,
    isForeground: Boolean,
    appIsActive: StateFlow<Boolean>,
) : SdkStatus(networkState = networkState, isConnected = isConnected, isForeground = isForeground, appIsActive = appIsActive) {
    override fun setNetworkEnabled(enabled: Boolean) {
        appState.setLoading(enabled)
    }

    /** A user is authorized while the session holds a uid. */
    override fun isUserAuthorized(): Boolean = sessionSource.sessionStateOf.value != null

    /**
     * When env is null, the current user's passport environment is used instead; if no user is
     * loaded, null reaches getModelsUrl.
     */
    override fun baseUrl(env: AccountEnv?): String = appState.network.getModelsUrl(env ?: sessionSource.userStateOf.value?.passport?.env)

    /**
     * Same environment fallback as baseUrl, but resolved through getBaseUrl.
     */
    override fun getApiUrl(env: AccountEnv?): String = appState.network.getBaseUrl(env ?: sessionSource.userStateOf.value?.passport?.env)
}
