/*
 * Implements the device-code fetcher by mapping the data-layer Environment2 to the internal one
 * and asking FrontendUrls for the account URL built with the given user info.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.DeviceCodeFetcher
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

class EnvironmentBaseUrlProvider(
    private val baseUrlDispatcher: FrontendUrls,
    private val environmentMapper: EnvironmentDataMapper
) : DeviceCodeFetcher {
    override fun fetchDeviceCode(environment: Environment2, userInfo: Long?): String {
        return baseUrlDispatcher.buildAccountUrl(environmentMapper.map(environment), userInfo)
    }
}
