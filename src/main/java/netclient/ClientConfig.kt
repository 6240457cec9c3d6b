package netclient

/** Where a built client sends its requests: a base URL read on each request. */
fun interface BaseUrlSource {
    fun getBaseUrl(): String
}

fun interface UserAgentSource {
    fun getUserAgent(): String
}

/** The client's OAuth token; an empty one sends no Authorization header. */
fun interface ClientIdSource {
    fun getClientId(): String
}

fun interface SessionIdSource {
    fun getSessionId(): String?
}

fun interface DeviceIdSource {
    fun getDeviceId(): String?
}

/**
 * What a client built by clientbuilder.createClient sends with each request.
 */
class ClientConfig(
    val baseUrlSource: BaseUrlSource,
    val userAgentSource: UserAgentSource,
    val clientIdSource: ClientIdSource,
    val sessionIdSource: SessionIdSource,
    val deviceIdSource: DeviceIdSource,
)
