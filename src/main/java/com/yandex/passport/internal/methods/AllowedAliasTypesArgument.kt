package com.yandex.passport.internal.methods

/**
 * The whole alias type list travels as one argument under AllowedAliasTypesProperty.
 */
internal class AllowedAliasTypesArgument(aliasTypes: List<AccountAlias>) : Argument<List<AccountAlias>>(AllowedAliasTypesProperty, aliasTypes)
