/*
 * The StringBundleProperty through which MachineReadableLoginArgument writes its login string into
 * a call's Bundle.
 */
package com.yandex.passport.internal.methods

internal object MachineReadableLoginProperty : StringBundleProperty(
    "machine-readable-login"
)
