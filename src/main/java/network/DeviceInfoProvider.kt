package network

/**
 * The device's identity as the chat's analytics and push registration send it.
 */
interface DeviceInfoProvider {
    /** A stable id of this device for this app; null when the system gives none. */
    val deviceId: String?
}
