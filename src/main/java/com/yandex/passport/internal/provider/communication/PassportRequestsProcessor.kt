package com.yandex.passport.internal.provider.communication

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.Messenger
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Sends an [IpcCommand] to the host application over its messenger and waits for the
 * [HostResponse] the host sends back (a message with what = 110); a host that does not answer
 * within [REPLY_TIMEOUT_MS] fails the request.
 */
internal class PassportRequestsProcessor(
    private val context: Context,
    private val state: CommunicationState,
) {

    suspend fun request(command: IpcCommand): Result<HostResponse> {
        val host = state.hostMessenger ?: return Result.failure(IllegalStateException("The host application is not connected"))
        val reply = CompletableDeferred<Result<HostResponse>>()
        val replyTo = Messenger(Handler(context.mainLooper) { message: Message ->
            reply.complete(HostResponse.fromBundle(message.obj as? android.os.Bundle ?: message.data))
            true
        })
        val message = command.toMessage().apply { this.replyTo = replyTo }
        runCatching { host.send(message) }.onFailure { return Result.failure(it) }
        return withTimeoutOrNull(REPLY_TIMEOUT_MS) { reply.await() }
            ?: Result.failure(TimeoutException("The host application did not answer"))
    }

    private companion object {
        const val REPLY_TIMEOUT_MS = 5_000L
    }
}
