/*
 * Stores and reads one boolean under a fixed bundle key.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

open class BooleanProperty(override val key: String) : BundleProperty<Any?> {

    /**
     * A missing key reads as false, the getBoolean default.
     */
    override fun read(bundle: Bundle): Boolean {
        return bundle.getBoolean(key)
    }

    override fun write(bundle: Bundle, `object`: Any?) {
        // Any value that is not a Boolean, null included, fails this cast.
        writeBoolean(bundle, `object` as Boolean)
    }

    open fun writeBoolean(bundle: Bundle, aBoolean: Boolean) {
        bundle.putBoolean(key, aBoolean)
    }
}
