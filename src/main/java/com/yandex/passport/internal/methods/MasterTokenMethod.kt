package com.yandex.passport.internal.methods

/**
 * Carries the master token string as the argument value under MasterTokenKey.
 */
internal class MasterTokenMethod(masterTokenValue: String) : Argument(MasterTokenKey, masterTokenValue)
