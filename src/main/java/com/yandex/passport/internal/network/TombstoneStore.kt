/*
 * Keeps a set of client ids per device id in a preferences data store and reports
 * device-authorization steps. Commit adds the ClientInfo client id to the device's set, writes it
 * back and reports; submit reports only when the set is non-empty; sendAuthToTrack returns true
 * while that client id is absent from the set. A null device id makes each method return early,
 * with false from sendAuthToTrack.
 */
package com.yandex.passport.internal.network

import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.internal.report.reporters.SourceReporter
import com.yandex.passport.internal.storage.datastore.DataStoreOperations
import com.yandex.passport.internal.storage.datastore.PreferenceRequest

internal class TombstoneStore(
    private val dataStoreManager: DataStoreOperations,
    private val applicationDetailsProvider: ClientInfo,
    private val tombstoneReporter: SourceReporter
) : DeviceAuthApi {
    /**
     * Each device id becomes its own string-set key, defaulting to an empty set.
     */
    private fun createDataStore(deviceId: String) =
        PreferenceRequest(stringSetPreferencesKey(deviceId), setOf())

    override suspend fun commitDeviceAuthorization(deviceId: String?, clientId: String?) {
        if (deviceId == null) return
        val request = createDataStore(deviceId)
        // A null result counts as empty; the mutable copy lets the current client id be added.
        val r = dataStoreManager.update(request).orEmpty().toMutableSet()
        r.add(applicationDetailsProvider.clientId)
        dataStoreManager.write(request.key, r)

        // Report tombstone
        tombstoneReporter.reportSourceAction(
            deviceId,
            clientId.orEmpty()
        )
    }

    override suspend fun submitDeviceAuthorization(deviceId: String?, clientId: String?) {
        if (deviceId == null) return
        val request = createDataStore(deviceId)
        val set = dataStoreManager.update(request).orEmpty()
        if (set.isEmpty()) return
        dataStoreManager.read(stringSetPreferencesKey(deviceId))
        tombstoneReporter.reportSource(deviceId, clientId.orEmpty())
    }

    override suspend fun sendAuthToTrack(deviceId: String?): Boolean {
        if (deviceId == null) return false
        val request = createDataStore(deviceId)
        val set = dataStoreManager.update(request).orEmpty()
        return !set.contains(applicationDetailsProvider.clientId)
    }
}
