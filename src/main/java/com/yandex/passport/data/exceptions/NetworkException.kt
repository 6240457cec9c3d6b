package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

/**
 * The backend could not be reached or its answer could not be read.
 */
class NetworkException(message: String = "network error") : PassportException(message)
