package app.websocket

/**
 * What the calendar's push stream delivers: a text message, or the end of a session.
 */
sealed class WebSocketEvent {
    data class Message(val text: String) : WebSocketEvent()

    data object Closed : WebSocketEvent()

    data class Failure(val error: Throwable) : WebSocketEvent()
}
