package analytics

import app.mapcall.MapSink
import org.koin.core.context.GlobalContext

/** A product event: its name and parameters, sent through the app's [MapSink]. */
open class TrackedEvent(val name: String, val params: Map<String, Any?>? = null) {
    fun send() = GlobalContext.get().get<MapSink>().send(name, params)
}

/** The event to send; `track(event).send()` reports it. */
fun track(event: TrackedEvent): TrackedEvent = event
