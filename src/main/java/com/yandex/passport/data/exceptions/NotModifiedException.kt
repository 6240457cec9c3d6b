package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

/**
 * The backend answered 304: what was cached under the sent ETag is still current.
 */
object NotModifiedException : PassportException("not modified")
