/*
 * Extension shorthand that converts any UnsubscribeMailingStatus through
 * LogoutProperties.fromPassport.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.UnsubscribeMailingStatus

internal fun UnsubscribeMailingStatus.toLogoutProperties(): LogoutProperties {
    return LogoutProperties.fromPassport(this)
}
