package com.yandex.passport.internal.methods

/**
 * The whole alias type list travels as one argument under AliasTypesKey.
 */
internal class AliasTypesMethod(aliasTypes: List<String>) : Argument(AliasTypesKey, aliasTypes)
