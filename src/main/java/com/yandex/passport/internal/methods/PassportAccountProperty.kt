/*
 * Required account under passport-account, read with the library class loader; a missing value
 * throws IllegalStateException.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.PassportAccountImpl

internal object PassportAccountProperty : PassportMethod<PassportAccountImpl>(
    "passport-account", true
)
