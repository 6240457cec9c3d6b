package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.TurboAppAuthProperties

/**
 * Wraps TurboAppAuthProperties as an Argument bound to TurboAppAuthPropertiesMethod2.
 */
class TurboAppAuthPropertiesMethod(turboAppAuthProperties: TurboAppAuthProperties) :
    Argument<TurboAppAuthProperties>(TurboAppAuthPropertiesMethod2, turboAppAuthProperties)
