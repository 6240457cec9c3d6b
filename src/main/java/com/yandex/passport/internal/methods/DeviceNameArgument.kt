/*
 * Carries a device name that may be null through DeviceNameProperty into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal class DeviceNameArgument(value: String?) : Argument<String?>(DeviceNameProperty, value)
