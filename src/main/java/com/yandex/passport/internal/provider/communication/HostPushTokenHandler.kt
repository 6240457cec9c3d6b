/*
 * Answers a push-token command by looking, on the IO dispatcher, through the host's properties for
 * the first one whose platform matches and wrapping its token in a PushTokenResponse. A missing
 * list, an empty list and no match all give a null token.
 */
package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.HostProperties
import com.yandex.passport.api.PushPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HostPushTokenHandler (
    private val hostProperty: ItemList<HostProperties>
) : CommandHandler<IpcCommand.PushTokenCommand> {

    override suspend fun handleCommand(command: IpcCommand.PushTokenCommand): HostResponse {
        return fetchPushToken(command.platform)
    }

    private suspend fun fetchPushToken(platform: PushPlatform): HostResponse {
        return withContext(Dispatchers.IO) {
            val properties = hostProperty.items ?: listOf()
            if (properties.isEmpty()) {
                HostResponse.PushTokenResponse(null)
            } else {
                // If several properties share a platform, the first in list order wins;
                // pushToken() itself also runs on the IO dispatcher.
                val token = properties.find { it.platform == platform }?.pushToken()
                HostResponse.PushTokenResponse(token)
            }
        }
    }
}
