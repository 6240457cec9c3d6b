package com.yandex.passport.internal.util

/**
 * The class loader that bundles of the library are read with, so its Parcelable classes resolve
 * whichever loader the bundle came with.
 */
object ClassLoaderProvider {

    val classLoader: ClassLoader
        @JvmName("classLoaderValue") get() = ClassLoaderProvider::class.java.classLoader!!

    @JvmStatic
    fun getClassLoader(): ClassLoader = classLoader
}
