/*
 * Maps each ZentaRel in a received batch with toRemoteReminder and emits the converted list
 * downstream in the same order.
 */
package app.calendar.data

import app.calendar3.ZentaRel
import kotlinx.coroutines.flow.FlowCollector

internal class RecordCollector(
    private val collector: FlowCollector<List<Any>>,
) : FlowCollector<List<ZentaRel>> {
    override suspend fun emit(value: List<ZentaRel>) {
        collector.emit(value.map { toRemoteReminder(it) })
    }
}
