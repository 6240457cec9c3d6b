package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.AutoLoginProperties

/**
 * Wraps the AutoLoginProperties as an Argument bound to ImportMethod.
 */
class PropertiesMethod2(properties: AutoLoginProperties) : Argument<AutoLoginProperties>(ImportMethod, properties)
