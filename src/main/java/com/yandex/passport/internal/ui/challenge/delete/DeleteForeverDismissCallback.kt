/*
 * Result callback that ignores whatever result it receives.
 */
package com.yandex.passport.internal.ui.challenge.delete

object DeleteForeverDismissCallback : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}
