package app.usersync

import app.calendar4.NetworkType
import app.userconfig.ConfigRepository
import api.query.CurrentAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Refreshes remote configuration in response to network availability changes.
 *
 * This class listens for network connectivity as [NetworkType] events and, when the
 * device is connected, triggers a refresh of the user's remote configuration
 * using [ConfigRepository].
 */
class ConnectivityRefresher(
    private val networkConnectivity: Flow<NetworkType>,
    private val userConfigRepository: ConfigRepository,
    private val currentAccount: StateFlow<CurrentAccount?>,
    private val ioScope: CoroutineScope,
) {

    /**
     * Set true just before each refresh and false after it, including when the refresh throws.
     */
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Each call launches one more collector in ioScope. Consecutive identical network events are
     * dropped, an account change re-triggers, and conflate keeps only the latest trigger while a
     * refresh runs.
     */
    fun observe() {
        networkConnectivity
            .distinctUntilChanged()
            .filter { it.isConnected() }
            .combine(currentAccount.filterNotNull()) { _, acc -> acc }
            .conflate()
            .onEach { acc ->
                loadingState.value = true
                // Exceptions are caught so one failed refresh doesn't end the collector.
                runCatching {
                    userConfigRepository.refreshConfig(acc)
                }
                loadingState.value = false
            }
            .launchIn(ioScope)
    }
}
