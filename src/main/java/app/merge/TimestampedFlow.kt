/*
 * Turns a flow of collections into a flow of the fixed timestamp given at construction. It emits
 * that timestamp once per upstream collection and ignores the contents, so even an empty
 * collection triggers an emission.
 */
package app.merge

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimestampedFlow<T>(
    private val flow: Flow<Collection<T>>,
    private val timestamp: Long
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(TimestampedCollector(collector, timestamp))
    }

    private class TimestampedCollector<T>(
        private val collector: FlowCollector<Long>,
        private val timestamp: Long
    ) : FlowCollector<Collection<T>> {
        override suspend fun emit(value: Collection<T>) {
            collector.emit(timestamp)
        }
    }
}
