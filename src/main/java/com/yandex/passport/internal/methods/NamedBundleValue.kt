package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * A [Bundle] value with a name
 */
internal sealed class NamedBundleValue(val name: String) {

    abstract fun getValue(): Any

    /**
     * Implementations write their value into extras using name as the key.
     */
    abstract fun putInto(extras: Bundle)
}
