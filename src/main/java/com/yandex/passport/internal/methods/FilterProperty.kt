/*
 * The PassportMethod over AccountsFilter that FilterArgument writes its filter into a call's
 * Bundle through.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.AccountsFilter

internal object FilterProperty : PassportMethod<AccountsFilter>(
    "passport-filter", true
)
