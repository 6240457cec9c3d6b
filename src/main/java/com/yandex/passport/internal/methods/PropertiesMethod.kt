package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.PassportProperties

/**
 * The whole PassportProperties object is passed as one argument under PropertiesKey.
 */
internal class PropertiesMethod(properties: PassportProperties) : Argument(PropertiesKey, properties)
