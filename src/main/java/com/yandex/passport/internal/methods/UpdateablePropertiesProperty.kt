/*
 * Required updateable properties under updateable_properties, read with the library class loader;
 * a missing value throws.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.UpdateableProperties

internal object UpdateablePropertiesProperty : PassportMethod<UpdateableProperties>(
    "updateable_properties", true
)
