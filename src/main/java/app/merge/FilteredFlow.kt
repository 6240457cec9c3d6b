/*
 * Wraps a NetworkType flow so that collectors receive only values whose isConnected is true; each
 * collect call subscribes to the upstream flow and sends every value through FilteredCollector,
 * which drops the rest.
 */
package app.merge

import app.calendar4.NetworkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(private val flow: Flow<NetworkType>) : Flow<NetworkType> {
    override suspend fun collect(collector: FlowCollector<NetworkType>) {
        flow.collect(FilteredCollector(collector))
    }

    private class FilteredCollector(
        private val collector: FlowCollector<NetworkType>
    ) : FlowCollector<NetworkType> {
        override suspend fun emit(value: NetworkType) {
            if (value.isConnected) {
                collector.emit(value)
            }
        }
    }
}
