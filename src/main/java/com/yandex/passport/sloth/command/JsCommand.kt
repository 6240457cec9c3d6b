package com.yandex.passport.sloth.command

/**
 * data is nullable and untyped; consumers must check its runtime type.
 */
data class JsCommand(val method: JsMethod, val requestId: String, val data: Any?)
