package com.yandex.passport.internal.methods

/**
 * Carries the master token string as the argument value under MasterTokenProperty.
 */
internal class MasterTokenArgument(masterTokenValue: String) : Argument<String>(MasterTokenProperty, masterTokenValue)
