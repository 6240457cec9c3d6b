/*
 * A single PassportMethod instance over JwtToken, constructed with "jwt_token" and true.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.JwtToken

internal object JwtTokenProperty : PassportMethod<JwtToken>(
    "jwt_token", true
)
