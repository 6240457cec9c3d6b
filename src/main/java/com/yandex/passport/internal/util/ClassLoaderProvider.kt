package com.yandex.passport.internal.util

/**
 * The class loader that bundles of the library are read with, so its Parcelable classes resolve
 * whichever loader the bundle came with.
 */
object ClassLoaderProvider {

    @JvmStatic
    fun getClassLoader(): ClassLoader = ClassLoaderProvider::class.java.classLoader!!
}
