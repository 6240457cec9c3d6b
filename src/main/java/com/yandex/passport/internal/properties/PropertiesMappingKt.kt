package com.yandex.passport.internal.properties

import com.yandex.passport.api.ProfileSource

/**
 * Shortcut that turns a ProfileSource into LoginProperties through LoginProperties.from.
 */
fun ProfileSource.toLoginProperties() = LoginProperties.from(this)
