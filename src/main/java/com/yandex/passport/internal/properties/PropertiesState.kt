/*
 * Exposes URL overrides and a parameter map as read-only state flows, seeded from
 * PassportProperties and replaced by update; networkInfo carries the overrides, params the map.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.internal.network.UrlOverrides
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PropertiesState(properties: PassportProperties) {
    private val mutableParams: MutableStateFlow<UrlOverrides> = MutableStateFlow(properties.urlOverrides)
    val networkInfo: StateFlow<UrlOverrides> = mutableParams.asStateFlow()

    private val mutableNetworkInfo: MutableStateFlow<Map<String, Any>> = MutableStateFlow(properties.params)
    val params: StateFlow<Map<String, Any>> = mutableNetworkInfo.asStateFlow()

    /**
     * Each null field leaves its flow unchanged, so callers send only what changes.
     */
    fun update(properties: UpdateableProperties) {
        properties.urlOverrides?.let {
            mutableParams.value = it
        }
        properties.params?.let {
            mutableNetworkInfo.value = it
        }

    }
}
