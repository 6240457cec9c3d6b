package com.yandex.passport.internal.methods

/**
 * Wraps the normalized display login as an Argument bound to NormalizedDisplayLoginKey.
 */
class NormalizedLoginMethod(normalizedDisplayLogin: String) :
    Argument<String>(NormalizedDisplayLoginKey, normalizedDisplayLogin)
