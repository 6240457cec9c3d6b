/*
 * Stores the value in an AtomicReference. Each assignment swaps in the new value in one step and
 * passes the old non-null value to onClose, so concurrent setters each release a different old
 * value.
 */
package webview.support

import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal open class OnCloseProperty<T : Any>(
    private val onClose: (Any?, T) -> Unit,
) : ReadWriteProperty<Any?, T?> {
    private val value: AtomicReference<T?> = AtomicReference<T?>()

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T? = value.get()

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        newValue: T?,
    ) {
        val oldValue = value.getAndSet(newValue)
        // Assigning the same instance again still passes it to onClose.
        if (oldValue != null) {
            onClose(thisRef, oldValue)
        }
    }
}
