/*
 * Stores a required list of Parcelable values under key: write copies the list in, and read fails
 * when the list is absent.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * A required list of [Parcelable] values.
 */
internal abstract class BaseMethod<T : Parcelable>(override val key: String) : BundleProperty<List<T>> {

    @Suppress("DEPRECATION")
    override fun read(bundle: Bundle): List<T> {
        // The class loader is set first so the bundle can rebuild the list's Parcelable classes
        // when unparcelling.
        bundle.classLoader = ClassLoaderProvider.classLoader
        return bundle.getParcelableArrayList<T>(key) ?: error("can't get required list $key")
    }

    override fun write(bundle: Bundle, value: List<T>) {
        bundle.putParcelableArrayList(key, ArrayList(value))
    }
}
