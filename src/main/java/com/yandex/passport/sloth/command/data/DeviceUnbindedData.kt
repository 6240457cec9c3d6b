package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The device the page unbound from the account.
 */
@Serializable
data class DeviceUnbindedData(
    val deviceId: String,
)
