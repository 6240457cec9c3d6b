/*
 * Reads and writes one Int under a fixed Bundle key.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal open class IntBundleProperty(override val key: String) : BundleProperty<Int> {

    override fun write(bundle: Bundle, value: Int) {
        bundle.putInt(key, value)
    }

    /**
     * A missing key reads as 0, not an error.
     */
    override fun read(bundle: Bundle): Int = bundle.getInt(key)
}
