/*
 * Implemented by params that carry a device code; AccountTokenTombstoneRequest reads deviceCode as
 * the master token.
 */
package com.yandex.passport.data.network.core

interface DeviceCodeSource {

    val deviceCode: String?
}
