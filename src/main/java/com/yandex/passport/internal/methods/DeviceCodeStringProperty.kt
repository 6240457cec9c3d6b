/*
 * The StringBundleProperty through which DeviceCodeStringArgument writes its device code string
 * into a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal object DeviceCodeStringProperty : StringBundleProperty(
    "device-code"
)
