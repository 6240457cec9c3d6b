package com.yandex.passport.sloth

/**
 * The page ended with errors that the host is to handle; carries every error it sent. The bouncer
 * reads it as [SlothHostErrors], by the errors' values ([errors]).
 */
internal data class SlothErrorResult(val error: List<SlothError>) : ActionMarker {
    val errors: List<String> get() = error.map { it.value }
}
