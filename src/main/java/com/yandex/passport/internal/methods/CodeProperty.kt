/*
 * A PassportMethod over AuthCode, constructed with true, that CodeArgument writes its code
 * through.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.AuthCode

internal object CodeProperty : PassportMethod<AuthCode>(
    "passport-code", true
)
