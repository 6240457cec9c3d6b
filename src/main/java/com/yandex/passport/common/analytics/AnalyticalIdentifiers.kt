/*
 * Wraps an analytics device id and uuid pair, turning null or blank strings into absent values.
 */
package com.yandex.passport.common.analytics

import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.common.value.Uuid

data class AnalyticalIdentifiers private constructor(
    val deviceId: DeviceId?,
    val uuid: Uuid?
) {

    companion object Factory {
        /**
         * A blank string such as "  " gives null, not a wrapper.
         */
        fun create(deviceId: String?, uuid: String?) = AnalyticalIdentifiers(
            deviceId = deviceId?.takeUnless { it.isBlank() }?.let { DeviceId(it) },
            uuid = uuid?.takeUnless { it.isBlank() }?.let { Uuid(it) },
        )
    }
}
