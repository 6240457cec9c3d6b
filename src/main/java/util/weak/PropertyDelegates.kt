package util.weak

import kotlin.properties.ReadWriteProperty

object PropertyDelegates {
    /** A property that holds its value only weakly: once the value is collected it reads as null. */
    @Suppress("UNCHECKED_CAST")
    fun <T> weak(value: T?): ReadWriteProperty<Any?, T?> =
        WeakReferenceProperty(value) as ReadWriteProperty<Any?, T?>
}
