/*
 * Maps each layer in a received batch through toRemoteAttachment and emits the results downstream,
 * keeping the batch's order.
 */
package app.calendar.data

import app.calendar3.CalendarLayer
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertCollector(
    private val collector: FlowCollector<List<Any>>,
) : FlowCollector<List<CalendarLayer>> {
    override suspend fun emit(value: List<CalendarLayer>) {
        collector.emit(value.map { toRemoteAttachment(it) })
    }
}
