package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

/**
 * The backend answered, but with nothing to give for the request (no service, brand or options).
 */
class EmptyResultException : PassportException("empty result")
