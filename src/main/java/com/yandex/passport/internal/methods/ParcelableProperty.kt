package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.ClassLoaderProvider

abstract class ParcelableProperty(
    override val key: String,
    private val withClassLoader: Boolean = false
) : BundleProperty {

    override fun read(bundle: Bundle): Parcelable? {
        // Must precede getParcelable so custom classes resolve via ClassLoaderProvider.
        if (withClassLoader) {
            bundle.classLoader = ClassLoaderProvider.get()
        }
        // Absent key reads as null; a present but unreadable value throws.
        return if (!bundle.containsKey(key)) {
            null
        } else {
            bundle.getParcelable<Parcelable>(key) ?: throw IllegalStateException("can't get required parcelable $key")
        }
    }

    override fun write(bundle: Bundle, `object`: Any?) {
        writeParcelable(bundle, `object` as Parcelable?)
    }

    open fun writeParcelable(bundle: Bundle, parcelable: Parcelable?) {
        // Null writes nothing, so a later read returns null.
        if (parcelable != null) {
            bundle.putParcelable(key, parcelable)
        }
    }
}
