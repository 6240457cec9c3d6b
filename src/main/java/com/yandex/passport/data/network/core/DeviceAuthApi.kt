package com.yandex.passport.data.network.core

/**
 * The master-token tombstone: tokens the backend rejected, kept per token so a dead one is not used
 * again by this application.
 */
interface DeviceAuthApi {

    /**
     * Marks the token dead for this application; source names the request that found it.
     */
    suspend fun commitDeviceAuthorization(deviceId: String?, clientId: String?)

    /**
     * Reports a request made with a token already marked dead.
     */
    suspend fun submitDeviceAuthorization(deviceId: String?, clientId: String?)

    /**
     * True when the token is not marked dead for this application.
     */
    suspend fun sendAuthToTrack(deviceId: String?): Boolean
}
