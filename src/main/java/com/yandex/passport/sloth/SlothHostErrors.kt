package com.yandex.passport.sloth

/**
 * The page handed errors to the host application; the bouncer reports them to its caller.
 */
data class SlothHostErrors(val errors: List<String>) : ActionMarker
