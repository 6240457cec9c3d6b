package fullschedule

import app.time.period.l_2
import app.time.period.w_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shared.getHourOfDay

internal class MappedFlow(
    private val source: Flow<l_2>,
    private val zone: w_2
) : Flow<Int> {
    /**
     * Cold: every collect re-collects source and maps each instant with the fixed zone, keeping
     * repeats.
     */
    override suspend fun collect(
        collector: FlowCollector<Int>
    ) {
        source.collect { instant ->
            val day = getHourOfDay(instant = instant, timeZone = zone)
            collector.emit(day)
        }
    }
}
