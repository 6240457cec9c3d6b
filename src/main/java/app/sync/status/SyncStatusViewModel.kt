/*
 * Exposes sync status to the UI as a StateFlow. When the flag is on, the provider's state stream
 * is mapped through SyncStatusMapper and shared in viewModelScope. When the flag is off, a flow
 * fixed at null is exposed instead.
 */
package app.sync.status

import androidx.lifecycle.viewModelScope
import app.sync.status.SyncStatusMapper.toDisplayStatus
import app.sync4.SyncStatusProvider
import app.sync4.SyncStatusProvider.SyncState
import app.time.period.ZoneId
import flowscope.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class SyncStatusViewModel(
    syncStatusEnabled: Boolean,
    private val timeZone: StateFlow<ZoneId>,
    syncStatusUseCase: SyncStatusProvider
) : BaseViewModel() {

    /**
     * Collection starts as soon as the view model is built, reporting Synchronized until the first
     * real state arrives. In the disabled branch nothing keeps the mutable flow, so it stays null
     * for good.
     */
    val syncStatus = if (syncStatusEnabled) {
        SyncStatusFlow(syncStatusUseCase.observeState())
            .stateIn(viewModelScope, SharingStarted.Eagerly, SyncStatusUi.Synchronized)
    } else MutableStateFlow<SyncStatusUi?>(null).asStateFlow()


    /**
     * Works like a map operator: every collect call collects the source again through a wrapping
     * collector.
     */
    private class SyncStatusFlow(private val source: Flow<SyncState>) : Flow<SyncStatusUi> {
        override suspend fun collect(collector: FlowCollector<SyncStatusUi>) {
            source.collect(StatusMappingCollector(collector))
        }

        private class StatusMappingCollector(
            private val collector: FlowCollector<SyncStatusUi>
        ) : FlowCollector<SyncState> {

            /**
             * Converts each state before passing it downstream, so collectors only ever see
             * SyncStatusUi values.
             */
            override suspend fun emit(value: SyncState) {
                collector.emit(value.toDisplayStatus())
            }
        }
    }

    companion object
}
