package app.model

import app.network2.AppEvent

/**
 * Takes the app's events one at a time; EventDispatcher buffers them for the processor that is
 * handling them.
 */
interface EventProcessor {
    fun post(event: AppEvent)
}
