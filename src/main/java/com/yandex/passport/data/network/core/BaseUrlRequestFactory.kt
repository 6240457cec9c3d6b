package com.yandex.passport.data.network.core

import com.yandex.passport.common.network.ApiConfig
import com.yandex.passport.data.models.Environment

/**
 * Gives the backend configuration (base URL) for an environment and, where the account has one, its
 * location.
 */
class BaseUrlRequestFactory(private val baseUrlSource: DeviceCodeFetcher) {

    fun createRequest(environment: Environment, locationId: Long?): ApiConfig =
        ApiConfig(baseUrlSource.fetchDeviceCode(environment, locationId))
}

typealias RequestCreator = BaseUrlRequestFactory
