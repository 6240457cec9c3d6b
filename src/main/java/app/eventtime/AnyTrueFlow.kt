/*
 * Merges boolean flows into one that emits true whenever any source's latest value is true,
 * re-checking on each source emission.
 */
package app.eventtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class AnyTrueFlow(
    private val flows: Array<Flow<Boolean>>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        // Nothing is emitted until every source has produced at least one value.
        combine(*flows) {
            it.any { value ->
                value
            }
        }.collect(collector)
    }
}
