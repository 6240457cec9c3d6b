/*
 * Reads announcing flags through the experiment resolver to decide whether Passport and certain
 * social providers are enabled.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.api.ClientInfo
import com.yandex.passport.internal.SocialConfiguration

val ExperimentFlagResolver.isPassportFlagEnabled: Boolean get() =
    getValue(AnnouncingFlag.passport) as Boolean

/**
 * Any provider without a matching announcing flag is treated as enabled.
 */
fun ExperimentFlagResolver.isSocialFlagEnabled(socialConfiguration: SocialConfiguration): Boolean = when (socialConfiguration.socialProvider) {
    ClientInfo.VKONTAKTE -> getValue(AnnouncingFlag.vkontakte) as Boolean
    ClientInfo.FACEBOOK -> getValue(AnnouncingFlag.facebook) as Boolean
    ClientInfo.GOOGLE -> getValue(AnnouncingFlag.google) as Boolean
    else -> true
}
