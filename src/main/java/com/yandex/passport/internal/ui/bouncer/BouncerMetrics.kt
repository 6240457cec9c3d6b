package com.yandex.passport.internal.ui.bouncer

/**
 * Names the web page's performance metrics in the bouncer's timed report: the page's own event
 * name, as the sloth screen records it.
 */
internal object BouncerMetrics {

    fun toEventName(event: String): String = event
}
