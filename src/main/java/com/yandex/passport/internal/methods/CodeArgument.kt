package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.AuthCode

/**
 * Wraps an AuthCode as an Argument bound to CodeProperty.
 */
internal class CodeArgument(code: AuthCode) : Argument<AuthCode>(CodeProperty, code)
