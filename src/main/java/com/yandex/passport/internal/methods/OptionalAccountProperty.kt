/*
 * Declares the account property keyed passport-account, the same key PassportAccountProperty uses,
 * so both name one bundle slot.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.PassportAccountImpl

internal object OptionalAccountProperty : ParcelableProperty<PassportAccountImpl>("passport-account", true)
