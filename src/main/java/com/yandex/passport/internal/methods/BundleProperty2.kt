/*
 * Stores and reads a nested bundle under a fixed key, and reading treats it as required.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

abstract class BundleProperty2(override val key: String) : BundleProperty<Any?> {

    override fun read(bundle: Bundle): Bundle {
        // A missing key, or a key holding something other than a bundle, throws instead of
        // returning null.
        return bundle.getBundle(key) ?: throw IllegalStateException("can't get required bundle $key")
    }

    override fun write(bundle: Bundle, `object`: Any?) {
        writeBundle(bundle, `object` as Bundle)
    }

    open fun writeBundle(bundle: Bundle, value: Bundle) {
        bundle.putBundle(key, value)
    }
}
