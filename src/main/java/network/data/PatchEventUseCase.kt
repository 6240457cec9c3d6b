package network.data

import app.event.EventPatch

/** Sends an event patch to the server. */
interface PatchEventUseCase {
    suspend fun load(patch: EventPatch)
}
