/*
 * Passes through only true values, dropping every false emission so downstream sees true alone.
 */
package app.eventtime

import kotlinx.coroutines.flow.FlowCollector

internal class TrueFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(
        value: Boolean,
    ) {
        if (value) {
            collector.emit(value)
        }
    }
}
