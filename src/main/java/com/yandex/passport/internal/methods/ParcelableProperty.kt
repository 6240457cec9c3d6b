/*
 * Stores and reads one optional Parcelable under a fixed key, and an absent key means null.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.ClassLoaderProvider

abstract class ParcelableProperty<T : Parcelable>(
    override val key: String,
    private val withClassLoader: Boolean = false
) : BundleProperty<T?> {

    override fun read(bundle: Bundle): T? {
        // The class loader is set before any get, so the bundle can rebuild the parcelable's class
        // when it unparcels.
        if (withClassLoader) {
            bundle.classLoader = ClassLoaderProvider.classLoader
        }
        return if (!bundle.containsKey(key)) {
            null
        } else {
            // The key exists but yields nothing, such as a stored null or another type, so the
            // read fails.
            bundle.getParcelable<T>(key) ?: throw IllegalStateException("can't get required parcelable $key")
        }
    }

    override fun write(bundle: Bundle, `object`: T?) {
        writeParcelable(bundle, `object` as Parcelable?)
    }

    open fun writeParcelable(bundle: Bundle, parcelable: Parcelable?) {
        // A null value writes nothing, so a later read finds no key and returns null.
        if (parcelable != null) {
            bundle.putParcelable(key, parcelable)
        }
    }
}
