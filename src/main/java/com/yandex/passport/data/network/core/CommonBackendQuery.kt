/*
 * Adds shared query parameters to any ApiRequestBuilder. Each request factory shown calls execute
 * inside apply, before build(), so these parameters are part of the built request.
 */
package com.yandex.passport.data.network.core

import android.os.Build
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.network.ApiRequestBuilder
import com.yandex.passport.common.time.Duration

/**
 * Adds the query parameters every backend request carries: the application, the device, its
 * analytics identifiers and the session parameters.
 */
class CommonBackendQuery(
    private val identifiersProvider: AnalyticalIdentifiersProvider,
    private val clientInfo: ClientInfo,
    private val timeProvider: TimeProvider,
    private val requestParamsProvider: RequestParamsProvider,
) {

    suspend fun execute(builder: ApiRequestBuilder) {
        // Waits for the analytics identifiers with retries, bounded by IDENTIFIERS_TIMEOUT (five
        // seconds). A missing deviceId or uuid is passed on as null.
        val identifiers = identifiersProvider.getIdentifiersWithRetry(IDENTIFIERS_TIMEOUT)
        builder.addQueryParameter("app_id", clientInfo.clientId)
        builder.addQueryParameter("app_platform", "android")
        builder.addQueryParameter("manufacturer", Build.MANUFACTURER)
        builder.addQueryParameter("model", Build.MODEL)
        builder.addQueryParameter("deviceid", identifiers.deviceId?.value)
        builder.addQueryParameter("uuid", identifiers.uuid?.value)
        // Seconds, by integer division; e.g. 12,345 ms becomes "12".
        builder.addQueryParameter("ts", (timeProvider.currentTimeMillis / 1000).toString())
        // Provider parameters are added after the fixed ones, in the order the provider returns
        // them.
        for ((name, value) in requestParamsProvider.getRequestParams()) {
            builder.addQueryParameter(name, value)
        }
    }

    private companion object {
        val IDENTIFIERS_TIMEOUT = Duration(s = 5)
    }
}
