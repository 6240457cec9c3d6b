package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform

/**
 * Asks the host application for its push token on [platform]. Only the platforms the host said
 * it supports are asked for; otherwise, or when the host does not answer, the token is null.
 */
internal class PassportClient(
    private val processor: PassportRequestsProcessor,
    private val ipcProperties: IPCPropertiesHolder,
) : RequestExecutor {

    override suspend fun execute(platform: PushPlatform): String? {
        if (ipcProperties.pushPlatforms?.contains(platform) != true) return null
        val response = processor.request(IpcCommand.PushTokenCommand(platform)).getOrNull()
        return (response as? HostResponse.PushTokenResponse)?.token
    }
}
