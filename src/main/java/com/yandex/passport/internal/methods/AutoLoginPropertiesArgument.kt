package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.AutoLoginProperties

/**
 * Wraps the AutoLoginProperties as an Argument bound to AutoLoginPropertiesProperty.
 */
internal class AutoLoginPropertiesArgument(properties: AutoLoginProperties) : Argument<AutoLoginProperties>(AutoLoginPropertiesProperty, properties)
