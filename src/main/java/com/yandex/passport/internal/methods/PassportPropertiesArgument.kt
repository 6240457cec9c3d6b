package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.AuthorizationUrlProperties

/**
 * The authorization URL properties are passed as one argument under AuthorizationUrlPropertiesMethod.
 */
internal class PassportPropertiesArgument(properties: AuthorizationUrlProperties) :
    Argument<AuthorizationUrlProperties>(AuthorizationUrlPropertiesMethod.INSTANCE, properties)
