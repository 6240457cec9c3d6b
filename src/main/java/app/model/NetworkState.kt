package app.model

/**
 * The kind of network the device is on.
 */
enum class NetworkState {
    WIFI,
    MOBILE,
    NOT_CONNECTED,
}
