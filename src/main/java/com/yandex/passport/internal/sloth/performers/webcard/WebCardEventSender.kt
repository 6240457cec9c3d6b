/*
 * Passes web card events from performers to whoever collects flow.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class WebCardEventSender {
    /**
     * With no replay or buffer, emit suspends until collectors receive the event, and an event
     * emitted with no collector is dropped.
     */
    private val events = MutableSharedFlow<WebCardEvent>()

    val flow: Flow<WebCardEvent> get() = events

    suspend fun emitEvent(event: WebCardEvent) {
        events.emit(event)
    }
}
