package com.yandex.passport.common.util

import android.content.Context

/**
 * Holds the application context for code that has no context of its own (resources loaded by id).
 * The library sets it when it is initialised.
 */
object AppContext {

    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun set(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun get(): Context = checkNotNull(context) { "AppContext is not initialised" }
}
