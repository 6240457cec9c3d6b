package app.cloud

/** The client that cloud API requests name in their User-Agent: the app and its version. */
object CloudApiConfigs {
    data class Client(val app: String, val version: String)

    fun get(): Client = Client("Calendar", "1.18.3")
}
