/*
 * Presents the source as a Flow of EventsBriefParams; each collect call collects the source anew,
 * mapping it through a fresh MapToModelCollector.
 */
package app.availability.intervals

import app.availability2.AvailabilityState
import app.calendar.brief.EventsBriefParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ModelMappedFlow(private val source: Flow<AvailabilityState>) :
    Flow<EventsBriefParams> {
    override suspend fun collect(collector: FlowCollector<EventsBriefParams>) {
        source.collect(MapToModelCollector(collector))
    }
}
