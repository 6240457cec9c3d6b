package com.yandex.passport.common.util

import android.os.Build

/**
 * The User-Agent the library's requests carry: the Java agent of the platform plus the device.
 */
object UserAgentProvider {

    @JvmStatic
    fun getUserAgent(): String {
        val systemAgent = System.getProperty("http.agent").orEmpty()
        return "$systemAgent PassportSDK (${Build.MANUFACTURER} ${Build.MODEL}; Android ${Build.VERSION.RELEASE})".trim()
    }
}
