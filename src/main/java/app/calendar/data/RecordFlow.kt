/*
 * A flow wrapper whose collection passes each upstream ZentaRel batch through a RecordCollector
 * before it reaches the caller's collector.
 */
package app.calendar.data

import app.calendar3.ZentaRel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecordFlow(
    private val upstream: Flow<List<ZentaRel>>,
) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        upstream.collect(RecordCollector(collector))
    }
}
