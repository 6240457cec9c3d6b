/*
 * A single PassportMethod instance over UidCookies, constructed with "auth_cookie" and true.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.UidCookies

internal object AuthCookieProperty : PassportMethod<UidCookies>(
    "auth_cookie", true
)
