package com.yandex.passport.sloth

/**
 * The page ended with errors that the host is to handle; carries every error it sent.
 */
internal data class SlothErrorResult(val error: List<SlothError>) : ActionMarker
