package com.yandex.passport.common.analytics

import android.os.Build

/**
 * What the analytics parameters tell about the device and the host application.
 */
data class AnalyticsInfo(
    val language: String?,
    val model: String?,
    val amVersionName: String?,
    val appId: String?,
    val appVersionName: String?,
    val amApp: String?,
    val manufacturer: String? = Build.MANUFACTURER,
    val appPlatform: String = "android",
)
