package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

/**
 * The backend refused the request for a reason of its own, not the caller's input.
 */
class ServerException(message: String = "server error") : PassportException(message)
