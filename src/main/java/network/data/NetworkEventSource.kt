package network.data

import app.event.EventPatch
import app.events3.EventRepository

/**
 * Saves event patches through the network source.
 *
 * This use case acts as an adapter between the application layer and the
 * network layer by delegating the patch to [EventRepository].
 */
class NetworkEventSource(private val networkSource: EventRepository) : PatchEventUseCase {
    /**
     * Returns saveEvent's result unchanged; its exceptions reach the caller.
     */
    override suspend fun load(patch: EventPatch) =
        networkSource.saveEvent(patch)

}
