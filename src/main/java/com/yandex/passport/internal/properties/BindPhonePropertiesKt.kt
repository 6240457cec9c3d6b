package com.yandex.passport.internal.properties

import com.yandex.passport.api.BindPhoneSource

/**
 * Shortcut that copies any BindPhoneSource into BindPhoneProperties through from.
 */
fun BindPhoneSource.toBindPhoneProperties() = BindPhoneProperties.from(this)
