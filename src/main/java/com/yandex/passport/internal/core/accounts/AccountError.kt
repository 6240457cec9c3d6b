package com.yandex.passport.internal.core.accounts

/**
 * A failure of the library's own account storage; the method performers hand it to the host
 * wrapped (see ErrorMapper).
 */
internal class AccountError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
