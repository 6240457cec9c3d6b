/*
 * Adapts a flow collector to an EventProcessor: each value emitted during collection is posted to
 * the processor in arrival order.
 */
package app.events5

import app.model.EventProcessor
import app.network2.AppEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AppEventForwarder(
    private val eventProcessor: EventProcessor
) : FlowCollector<AppEvent> {

    override suspend fun emit(value: AppEvent) {
        forwardEvent(value)
    }

    suspend fun forwardEvent(appEvent: AppEvent) {
        eventProcessor.post(appEvent)
    }
}
