/*
 * Property delegate holding its value only through a WeakReference, so reads return null after
 * collection. Assigning null drops the reference entirely.
 */
package util.weak

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class WeakReferenceProperty(value: Any?) : ReadWriteProperty<Any?, Any?> {

    private var reference: WeakReference<Any>? = value?.let { WeakReference(it) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        reference = value?.let { WeakReference(it) }
    }
}
