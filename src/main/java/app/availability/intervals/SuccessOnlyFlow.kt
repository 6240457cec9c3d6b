/*
 * Wraps the source so collectors receive only the Cancel states that FilterSuccessCollector lets
 * through; each collect call collects the source anew.
 */
package app.availability.intervals

import app.availability2.AvailabilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessOnlyFlow(private val source: Flow<AvailabilityState>) :
    Flow<AvailabilityState> {
    override suspend fun collect(collector: FlowCollector<AvailabilityState>) {
        source.collect(FilterSuccessCollector(collector))
    }
}
