/*
 * Required user credentials under credentials, read with the library class loader; a missing value
 * throws.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.UserCredentials

internal object UserCredentialsProperty : PassportMethod<UserCredentials>(
    "credentials", true
)
