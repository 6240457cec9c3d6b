package com.yandex.passport.sloth

/**
 * The page reported that the account must sign in another way; carries every error it sent.
 */
internal data class SlothWrongWayResult(val errors: List<SlothError>) : ActionMarker
