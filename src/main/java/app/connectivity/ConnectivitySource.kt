package app.connectivity

/**
 * The host's source of push-opened content, bound under the OpenPush key.
 */
interface ConnectivitySource
