/*
 * Separates posting from processing: post puts events into a buffered channel without suspending,
 * and the coroutine started by startProcessing drains them into the supplied processor. Events
 * posted while stopped wait in the buffer until the next start.
 */
package app.events5

import app.model.EventProcessor
import app.network2.AppEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Buffers posted events and forwards them to a processor while processing is started.
 */
class EventDispatcher(private val scope: CoroutineScope) : EventProcessor {

    private val eventChannel = Channel<AppEvent>(Channel.BUFFERED)

    @Volatile
    private var processingJob: Job? = null

    override fun post(event: AppEvent) {
        // trySend never suspends; its failed result is ignored, so an event is dropped when the
        // buffer is full.
        eventChannel.trySend(event)
    }

    fun startProcessing(processor: EventProcessor) {
        // Cancelling the previous job first leaves a single consumer draining the channel.
        processingJob?.cancel()
        processingJob = scope.launch {
            for (event in eventChannel) {
                processor.post(event)
            }
        }
    }

    fun stopProcessing() {
        processingJob?.cancel()
        processingJob = null
    }
}
