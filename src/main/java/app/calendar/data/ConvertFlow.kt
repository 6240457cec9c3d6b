/*
 * A flow wrapper whose collection forwards each upstream layer batch through a ConvertCollector,
 * so downstream receives converted lists.
 */
package app.calendar.data

import app.calendar3.CalendarLayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertFlow(
    private val upstream: Flow<List<CalendarLayer>>,
) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        upstream.collect(ConvertCollector(collector))
    }
}
