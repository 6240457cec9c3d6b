package com.yandex.passport.sloth

/**
 * Text of a result for the event log: a token is never written out.
 */
internal object SlothResultFormatter {
    fun format(result: ActionMarker): String = when (result) {
        is SlothAuthSdkResult -> "SlothAuthSdkResult(tokenType=${result.tokenType}, expiresIn=${result.expiresIn})"
        is PassAction -> "PassAction"
        is NoOpAction -> "NoOpAction"
        is ClearAction -> "ClearAction"
        else -> result.toString()
    }
}
