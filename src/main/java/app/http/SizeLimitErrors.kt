package app.http

/** True if this exception was thrown by [LimitedInputStream] on exceeding its limit. */
fun Exception.isSizeLimitExceeded(): Boolean =
    message?.contains("InputStream exceeded maximum size") == true
