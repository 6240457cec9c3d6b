package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.TurboAppAuthProperties

/**
 * Wraps TurboAppAuthProperties as an Argument bound to TurboAppAuthPropertiesProperty.
 */
internal class TurboAppAuthPropertiesArgument(turboAppAuthProperties: TurboAppAuthProperties) :
    Argument<TurboAppAuthProperties>(TurboAppAuthPropertiesProperty, turboAppAuthProperties)
