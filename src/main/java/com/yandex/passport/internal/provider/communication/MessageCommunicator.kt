package com.yandex.passport.internal.provider.communication

import android.os.Handler
import android.os.Looper
import android.os.Messenger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Receives messages from another process on a [Messenger] of its own, once started, and hands on
 * the command the [mapper] reads from each.
 */
internal open class MessageCommunicator(
    private val mapper: MessageMapper,
) {

    private val receivedCommands = MutableSharedFlow<String>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** The commands received since the communicator started, in the order they came. */
    val commands: SharedFlow<String> get() = receivedCommands

    private var messenger: Messenger? = null

    /**
     * Opens the messenger on the main thread's looper; false when it was open already.
     */
    open fun start(): Boolean {
        if (messenger != null) return false
        messenger = Messenger(Handler(Looper.getMainLooper()) { message ->
            receivedCommands.tryEmit(mapper.parseCommand(message))
            true
        })
        return true
    }

    /**
     * The messenger the other process sends to; throws before [start].
     */
    fun messenger(): Messenger = checkNotNull(messenger) { "The communicator is not started" }
}
