/*
 * A single PassportMethod instance over DeviceCode, constructed with "device-code" and true.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.DeviceCode

internal object DeviceCodeProperty : PassportMethod<DeviceCode>(
    "device-code", true
)
