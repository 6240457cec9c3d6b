/*
 * Extension shortcut building this id's configuration without a login hint.
 */
package com.yandex.passport.internal

import com.yandex.passport.api.PassportSocialConfiguration

fun PassportSocialConfiguration.socialConfigurationFor(): SocialConfiguration =
    SocialConfiguration.createConfiguration(this)
