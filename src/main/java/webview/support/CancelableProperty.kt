/*
 * Delegate holding a Cancelable; each reassignment, including to null, cancels the previous
 * non-null value.
 */
package webview.support

import com.yandex.messenger.websdk.api.Cancelable

internal class CancelableProperty : OnCloseProperty<Cancelable>(CancelAction)

private object CancelAction : (Any?, Cancelable) -> Unit {
    override fun invoke(
        thisRef: Any?,
        value: Cancelable
    ) = value.cancel()
}
