package com.yandex.passport.api.exception

import java.io.IOException

/**
 * Wraps a cause as an IOException.
 *
 */
class PassportIOException(cause: Throwable) : IOException(cause)
