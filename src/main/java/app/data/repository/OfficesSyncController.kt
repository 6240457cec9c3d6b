/*
 * Fetches offices for the current user each time the network reports a connection. Connected
 * events are combined with the non-null user id, and each id that comes out is fetched inside
 * ioScope, with failures logged. Nothing runs until observeConnectivity is called, and each call
 * launches one more collector in ioScope.
 */
package app.data.repository

import app.calendar4.NetworkType
import app.offices.FetchOfficesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.LogDispatcher

class OfficesSyncController(
    private val networkConnectivity: Flow<NetworkType>,
    private val uid: StateFlow<Long?>,
    private val fetchOfficesUseCase: FetchOfficesUseCase,
    private val ioScope: CoroutineScope
) {
    fun observeConnectivity() {
        networkConnectivity
            .filter { it.isConnected }
            .distinctUntilChanged()
            .combine(uid.filterNotNull()) {
                // Only the id is passed on; the network value just decides when combine emits.
                _, uid -> uid
            }
            .conflate()
            .onEach { uid ->
                runCatching { fetchOfficesUseCase.execute(uid) }
                    .onFailure { it ->
                        LogDispatcher
                            .error("failed load offices for user $uid", it)
                    }
            }
            .launchIn(ioScope)
    }
}
