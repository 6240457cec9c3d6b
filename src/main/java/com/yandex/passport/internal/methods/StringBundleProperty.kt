/*
 * Reads and writes one required String under a fixed Bundle key.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal abstract class StringBundleProperty(override val key: String) : BundleProperty<String> {

    override fun write(bundle: Bundle, value: String) {
        bundle.putString(key, value)
    }

    override fun read(bundle: Bundle): String {
        val key = key
        // A missing or null entry throws IllegalStateException instead of returning null.
        return bundle.getString(key) ?: error("can't get required string $key")
    }
}
