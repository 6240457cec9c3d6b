package app.websocket

import app.api.HttpClientPlugins
import app.api.HttpMethod2
import app.api.WebSocketScheme
import kotlinx.coroutines.flow.Flow

/**
 * A push stream over a websocket: each text message as a success, and each ended session as
 * success(null) or the failure it ended with.
 */
interface SocketSource {
    fun open(
        builder: HttpClientPlugins.ConfigInstaller,
        method: HttpMethod2,
        protocol: WebSocketScheme,
        host: String,
        path: String?,
        port: Int?,
        parameters: Collection<Pair<String, String>>,
        debugLogging: Boolean
    ): Flow<Result<String?>>
}
