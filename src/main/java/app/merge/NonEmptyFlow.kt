/*
 * Wraps a flow of collections and forwards only the non-empty ones. Empty collections are dropped
 * without any downstream emission, while collection of the upstream flow continues.
 */
package app.merge

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyFlow<T>(private val flow: Flow<Collection<T>>) : Flow<Collection<T>> {
    override suspend fun collect(collector: FlowCollector<Collection<T>>) {
        flow.collect(NonEmptyCollector(collector))
    }

    private class NonEmptyCollector<T>(
        private val collector: FlowCollector<Collection<T>>
    ) : FlowCollector<Collection<T>> {
        override suspend fun emit(value: Collection<T>) {
            if (!value.isEmpty()) {
                collector.emit(value)
            }
        }
    }
}
