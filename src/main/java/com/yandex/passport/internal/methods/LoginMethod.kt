package com.yandex.passport.internal.methods

/**
 * Carries the machine-readable login as the argument value under LoginKey.
 */
internal class LoginMethod(machineReadableLogin: String) : Argument(LoginKey, machineReadableLogin)
