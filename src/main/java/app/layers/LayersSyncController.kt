/*
 * Fetches the current user's layers each time the network type changes to a connected one, or the
 * uid changes while connected. Fetches run one at a time in ioScope, and failures are caught so
 * collection continues. Each failure is logged, and it is also tracked in analytics unless it is
 * an unknown-host error.
 */
package app.layers

import app.analytics3.GetLayersAnalyticsUseCase
import app.analytics3.parseError
import app.api.NetworkErrorType
import app.api.classifyError
import app.calendar4.NetworkType
import app.layers2.FetchLayersUseCase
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

/**
 * Fetches the layers of the current user whenever the network is reported as connected.
 */
class LayersSyncController constructor(
  private val networkConnectivity: Flow<NetworkType>,
  private val uid: StateFlow<Long?>,
  private val fetchLayersUseCase: FetchLayersUseCase,
  private val ioScope: CoroutineScope,
  private val getLayersAnalyticsUseCase: GetLayersAnalyticsUseCase
) {

  fun start() {
    // Combine re-emits when either input changes, and nothing runs until uid is non-null; conflate
    // keeps only the newest pending uid while a fetch is still running.
    networkConnectivity
      .distinctUntilChanged()
      .combine(uid.filterNotNull()) { network, currentUid -> currentUid.takeIf { network.isConnected } }
      .filterNotNull()
      .conflate()
      .onEach { currentUid ->
        try {
          fetchLayersUseCase(currentUid)
        } catch (throwable: Throwable) {
          val errorType = classifyError(throwable)

          // Unknown-host failures skip analytics but are still logged below.
          if (errorType != NetworkErrorType.UnknownHost) {
            throwable.parseError().apply {
              getLayersAnalyticsUseCase.track(this)
            }
          }

          LogDispatcher.error("failed load layers for user $currentUid", throwable)
        }
      }.launchIn(ioScope)
  }
}
