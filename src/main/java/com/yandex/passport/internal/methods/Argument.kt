package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * A value of a method's call, written into the call's [Bundle] by its [BundleProperty].
 */
internal open class Argument<T>(private val property: BundleProperty<in T>, val value: T) {

    /** The bundle key the value travels under. */
    val bundleKey: String
        get() = property.key

    fun putInto(bundle: Bundle) = property.write(bundle, value)
}
