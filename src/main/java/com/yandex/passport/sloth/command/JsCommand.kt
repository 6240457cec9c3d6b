package com.yandex.passport.sloth.command

/**
 * data is the payload parsed for the method (Unit when the method takes none).
 */
data class JsCommand<out D>(val method: JsMethod, val requestId: String, val data: D)
