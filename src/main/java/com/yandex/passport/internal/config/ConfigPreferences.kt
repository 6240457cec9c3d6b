/*
 * Hands out a private SharedPreferences file for each supported environment, named from the
 * environment id and opened lazily.
 */
package com.yandex.passport.internal.config

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.internal.Environment

internal class ConfigPreferences(private val context: Context) {

    /**
     * Opened on first access and then reused.
     */
    private val productionPreferences by lazy {
        context.getSharedPreferences(prefsName(Environment.PRODUCTION), Context.MODE_PRIVATE)
    }

    private val testingPreferences by lazy {
        context.getSharedPreferences(prefsName(Environment.TESTING), Context.MODE_PRIVATE)
    }

    private fun prefsName(env: Environment) = "config_${env.getId()}"

    /**
     * Only PRODUCTION and TESTING have a file; any other environment yields null, so callers must
     * handle a missing store.
     */
    fun getPreferences(env: Environment): SharedPreferences? = when (env) {
        Environment.PRODUCTION -> productionPreferences
        Environment.TESTING -> testingPreferences
        else -> null
    }
}
