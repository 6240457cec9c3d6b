/*
 * Delegate holding a Closeable; each reassignment, including to null, closes the previous non-null
 * value.
 */
package webview.support

import java.io.Closeable

internal class CloseableProperty : OnCloseProperty<Closeable>(CloseAction)

private object CloseAction : (Any?, Closeable) -> Unit {
    override fun invoke(
        thisRef: Any?,
        value: Closeable
    ) = value.close()
}
