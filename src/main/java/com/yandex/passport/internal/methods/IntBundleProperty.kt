package com.yandex.passport.internal.methods

import android.os.Bundle

internal open class IntBundleProperty(override val key: String) : BundleProperty<Int> {

    override fun setValue(bundle: Bundle, value: Int) {
        bundle.putInt(key, value)
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so absent and zero look the same.
     */
    override fun getValue(bundle: Bundle): Int = bundle.getInt(key)
}
