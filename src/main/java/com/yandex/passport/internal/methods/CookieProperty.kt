/*
 * The PassportMethod over Cookie that CookieArgument writes its cookie into a call's Bundle
 * through.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Cookie

internal object CookieProperty : PassportMethod<Cookie>(
    "passport-cookie"
)
