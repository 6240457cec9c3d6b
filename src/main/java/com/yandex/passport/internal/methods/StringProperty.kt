package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * An optional string value: a missing key reads as null, and null is written as null.
 */
internal abstract class StringProperty(override val key: String) : BundleProperty<String?> {

    override fun read(bundle: Bundle): String? = bundle.getString(key)

    override fun write(bundle: Bundle, value: String?) {
        bundle.putString(key, value)
    }
}
