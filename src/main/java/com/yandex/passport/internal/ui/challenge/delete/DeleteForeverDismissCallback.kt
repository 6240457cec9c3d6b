package com.yandex.passport.internal.ui.challenge.delete

/**
 * Ignores the result, so the deletion outcome is not acted on here.
 */
object DeleteForeverDismissCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
