/*
 * A StringProperty that accepts the nullable device name that DeviceNameArgument passes to it.
 */
package com.yandex.passport.internal.methods

internal object DeviceNameProperty : StringProperty(
    "device-name"
)
