/*
 * Presents the source as a Flow of requested ranges; each collect call collects the source anew
 * through a fresh MapToRangeCollector.
 */
package app.availability.intervals

import app.availability2.AvailabilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RangeMappedFlow(private val source: Flow<AvailabilityState>) :
    Flow<ClosedRange<Float>> {
    override suspend fun collect(collector: FlowCollector<ClosedRange<Float>>) {
        source.collect(MapToRangeCollector(collector))
    }
}
