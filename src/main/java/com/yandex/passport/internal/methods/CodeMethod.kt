package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.AuthCode

/**
 * Wraps an AuthCode as an Argument bound to PassportCodeMethod.
 */
class CodeMethod(code: AuthCode) : Argument<AuthCode>(PassportCodeMethod, code)
