/*
 * Declares the string property keyed service, which ServiceArgument fills with a service name.
 */
package com.yandex.passport.internal.methods

internal object ServiceProperty : StringBundleProperty(
    "service"
)
