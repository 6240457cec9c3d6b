/*
 * A required AccountAlias list under "alias_types"; reading a Bundle that lacks the list throws
 * IllegalStateException.
 */
package com.yandex.passport.internal.methods

internal object AllowedAliasTypesProperty : BaseMethod<AccountAlias>(
    "alias_types"
)
