package com.yandex.passport.internal.methods

/**
 * Wraps the normalized display login as an Argument bound to NormalizedLoginProperty.
 */
internal class NormalizedLoginArgument(normalizedDisplayLogin: String) :
    Argument<String>(NormalizedLoginProperty, normalizedDisplayLogin)
