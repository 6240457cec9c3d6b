/*
 * Collects the event flow inside the given scope and hands every element to an AppEventForwarder
 * that posts it to the processor.
 */
package app.events5

import app.model.EventProcessor
import app.network2.AppEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AppEventsCollector(
    private val appEvents: Flow<AppEvent>,
    private val eventProcessor: EventProcessor,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Each call launches another independent collection and discards its Job, so collection ends
     * only when the flow completes or the scope is cancelled.
     */
    fun start() {
        coroutineScope.launch {
            appEvents.collect(AppEventForwarder(eventProcessor = eventProcessor))
        }
    }
}
