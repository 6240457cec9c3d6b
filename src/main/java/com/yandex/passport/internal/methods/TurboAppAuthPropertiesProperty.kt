/*
 * Required turbo app auth properties under turbo_app_auth_properties: reading sets the library
 * class loader, and a missing value throws.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.TurboAppAuthProperties

internal object TurboAppAuthPropertiesProperty : PassportMethod<TurboAppAuthProperties>("turbo_app_auth_properties", true)
