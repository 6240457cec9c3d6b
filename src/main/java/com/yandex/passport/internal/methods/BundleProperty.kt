package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Reads and writes one value of a method's call or result under its own key of a [Bundle].
 */
interface BundleProperty<T> {

    val key: String

    fun read(bundle: Bundle): T

    fun write(bundle: Bundle, value: T)
}
