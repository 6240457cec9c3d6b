package com.yandex.passport.internal.provider.communication

/**
 * Answers one kind of [IpcCommand] on the host application's side.
 */
internal interface CommandHandler<T : IpcCommand> {

    suspend fun handleCommand(command: T): HostResponse
}
