package com.yandex.passport.internal.util

import android.content.Context
import android.content.Intent
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity

/**
 * The class loader that bundles of the library are read with, so its Parcelable classes resolve
 * whichever loader the bundle came with.
 */
object ClassLoaderProvider {

    val classLoader: ClassLoader
        @JvmName("classLoaderValue") get() = ClassLoaderProvider::class.java.classLoader!!

    @JvmStatic
    fun getClassLoader(): ClassLoader = classLoader

    /**
     * Whether this application declares the mail (IMAP) login screen.
     */
    @JvmStatic
    fun isGimapAvailable(context: Context): Boolean =
        Intent(context, MailGIMAPActivity::class.java).resolveActivity(context.packageManager) != null
}
