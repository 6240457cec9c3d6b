/*
 * Supplies the client identity, preferring values from PassportProperties and falling back to data
 * from the application context.
 */
package com.yandex.passport.internal.common

import android.content.Context
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.util.emptyToNull
import com.yandex.passport.common.util.getApplicationName
import com.yandex.passport.internal.properties.PassportProperties

class ApplicationDetailsProvider(
    private val applicationContext: Context,
    private val properties: PassportProperties
) : ClientInfo {

    override fun getClientId(): String {
        // An empty or absent configured client id falls back to the app's package name.
        return emptyToNull(properties.clientId) ?: applicationContext.packageName
    }

    override fun getClientSecret(): String {
        // Tries the configured secret, then the application name, then the literal string "null",
        // so the result is never a Kotlin null.
        return emptyToNull(properties.clientSecret)
            ?: emptyToNull(getApplicationName(applicationContext))
            ?: "null"
    }
}
