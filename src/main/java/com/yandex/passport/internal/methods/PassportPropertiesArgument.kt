package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.PassportProperties

/**
 * The whole PassportProperties object is passed as one argument under PassportPropertiesProperty.
 */
internal class PassportPropertiesArgument(properties: PassportProperties) : Argument<PassportProperties>(PassportPropertiesProperty, properties)
