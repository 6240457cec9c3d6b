/*
 * Describes how to reach a push service over a websocket: method, protocol, primary and team host,
 * optional path, client and service names, and optional port. createDefault builds the standard
 * settings. equals, hashCode and toString are written by hand over all eight properties, so two
 * configs with the same values compare equal and hash alike.
 */
package app.model

class PushConfig(
        val method: Method,
        val protocol: Protocol,
        val address: String,
        val teamAddress: String,
        val path: String?,
        val client: String,
        val service: String,
        val port: Int?
) {

    /**
     * Each enum has a single constant, so every PushConfig uses Wss and Get.
     */
    enum class Protocol {
        Wss
    }

    enum class Method {
        Get
    }

    companion object {

        /**
         * Returns a new instance on every call. port is null, so no explicit port is set by this
         * factory.
         */
        fun createDefault(): PushConfig {
            return PushConfig(
                    method = Method.Get,
                    protocol = Protocol.Wss,
                    address = "push.example",
                    teamAddress = "push.internal.example",
                    path = "v2/subscribe/websocket",
                    client = "PUSH_CLIENT_ID",
                    service = "calendar",
                    port = null
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushConfig) return false

        if (method != other.method) return false
        if (protocol != other.protocol) return false
        if (address != other.address) return false
        if (teamAddress != other.teamAddress) return false
        if (path != other.path) return false
        if (client != other.client) return false
        if (service != other.service) return false
        if (port != other.port) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the properties in declaration order with the multiplier 31; reordering these lines
        // changes the hashes but not equality.
        var result = method.hashCode()
        result = 31 * result + protocol.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + teamAddress.hashCode()
        // A null path or port contributes 0, so equal configs still get equal hashes when those
        // fields are absent.
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + client.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + (port?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PushConfig(method=$method, protocol=$protocol, address=$address, teamAddress=$teamAddress, path=$path, client=$client, service=$service, port=$port)"
    }
}
