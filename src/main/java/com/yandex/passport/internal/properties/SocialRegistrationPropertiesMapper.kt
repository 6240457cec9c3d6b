/*
 * Extension that converts any PassportSocialRegistrationProperties into the internal
 * SocialRegistrationProperties by delegating to fromPassportProperties.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportSocialRegistrationProperties

fun PassportSocialRegistrationProperties.toSocialRegistrationProperties(): SocialRegistrationProperties {
    return SocialRegistrationProperties.fromPassportProperties(this)
}
