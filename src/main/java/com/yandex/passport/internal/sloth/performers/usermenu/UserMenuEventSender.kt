/*
 * Passes user menu events from command performers to whoever collects flow.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class UserMenuEventSender {
    /**
     * With no replay or buffer, emit suspends until collectors receive the event, and an event
     * emitted with no collector is dropped.
     */
    private val events = MutableSharedFlow<UserMenuEvent>()

    val flow: Flow<UserMenuEvent> get() = events

    suspend fun emitEvent(event: UserMenuEvent) {
        events.emit(event)
    }
}
