package app.calendar4

import app.websocket.WebSocketEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * The calendar's live updates: the push stream's results as websocket events.
 */
class MessageSource(val flow: Flow<WebSocketEvent>) {

    companion object {
        /**
         * Each success with text is a message, a success without text a closed session, and a
         * failure the error the session ended with.
         */
        fun create(events: Flow<Any?>, json: Json): MessageSource = MessageSource(
            events.map { event ->
                val result = event as Result<*>
                result.fold(
                    onSuccess = { text -> if (text != null) WebSocketEvent.Message(text.toString()) else WebSocketEvent.Closed },
                    onFailure = { error -> WebSocketEvent.Failure(error) },
                )
            }
        )
    }
}
