package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * A required [Parcelable] value. The class loader of the library is set before reading when
 * [withClassLoader] is on, for the library's own classes.
 */
internal abstract class PassportMethod<T : Parcelable> @JvmOverloads constructor(
    override val key: String,
    private val withClassLoader: Boolean = false
) : BundleProperty<T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun read(bundle: Bundle): T {
        if (withClassLoader) {
            bundle.classLoader = ClassLoaderProvider.classLoader
        }
        return bundle.getParcelable<Parcelable>(key) as T? ?: error("can't get required parcelable $key")
    }

    override fun write(bundle: Bundle, value: T) {
        bundle.putParcelable(key, value)
    }
}
