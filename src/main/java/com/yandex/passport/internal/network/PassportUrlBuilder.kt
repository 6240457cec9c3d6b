/*
 * Adds client, app and device query parameters to server-supplied URLs before they are opened, and
 * returns the result as a Uri. Each build parses the URL, appends the uid only when the URL lacks
 * one, then appends each entry of its parameter map whose key the URL does not already carry. The
 * map values are lambdas, so every value is computed again on each call instead of once at
 * construction. buildUrl reads params and buildQrUrl reads qrParams, which currently hold the same
 * entries.
 */
package com.yandex.passport.internal.network

import android.content.Context
import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.internal.helper.LocaleHelper
import java.util.Locale

internal class PassportUrlBuilder(
    private val context: Context,
    private val analyticsHelper: AnalyticsReporter,
    private val localeHelper: LocaleHelper,
    private val applicationDetailsProvider: ClientInfo
) {
    /**
     * mapOf keeps insertion order, so parameters are appended in the listed order. "lang" comes
     * from the JVM default locale, while "locale" comes from LocaleHelper applied to the current
     * resources configuration, so the two can differ.
     */
    private val params = mapOf(
        "app_platform" to { "android" },
        "app_id" to { applicationDetailsProvider.clientId },
        "app_version_name" to { appVersionName() },
        "am_version_name" to { "7.47.0" },
        "device_id" to { analyticsHelper.getDeviceId().orEmpty() },
        "theme" to { "light" },
        "lang" to { Locale.getDefault().language },
        "locale" to { localeHelper.getLocale(context.resources.configuration).language },
    )

    private val qrParams = mapOf(
        "app_platform" to { "android" },
        "app_id" to { applicationDetailsProvider.clientId },
        "app_version_name" to { appVersionName() },
        "am_version_name" to { "7.47.0" },
        "device_id" to { analyticsHelper.getDeviceId().orEmpty() },
        "theme" to { "light" },
        "lang" to { Locale.getDefault().language },
        "locale" to { localeHelper.getLocale(context.resources.configuration).language },
    )

    /**
     * Reads this app's own package info; a null versionName becomes an empty string rather than
     * being dropped.
     */
    private fun appVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun buildUrl(uid: Long, getCodeUrl: String): Uri {
        val uri = Uri.parse(getCodeUrl)
        val uriBuilder = uri.buildUpon()
        val existingParams = uri.queryParameterNames
        if (!existingParams.contains("uid")) {
            uriBuilder.appendQueryParameter("uid", uid.toString())
        }
        // Keys already present in the URL are skipped, so server-supplied values win: a URL
        // already carrying theme keeps its own value and gets no second theme.
        for (param in params.keys.filter { it !in existingParams }) {
            uriBuilder.appendQueryParameter(param, params[param]?.invoke() ?: continue)
        }
        return uriBuilder.build()
    }

    /**
     * Same steps as buildUrl, but the parameters come from qrParams.
     */
    fun buildQrUrl(uid: Long, qrSecureUrl: String): Uri {
        val uri = Uri.parse(qrSecureUrl)
        val uriBuilder = uri.buildUpon()
        val existingParams = uri.queryParameterNames
        if (!existingParams.contains("uid")) {
            uriBuilder.appendQueryParameter("uid", uid.toString())
        }
        for (param in qrParams.keys.filter { it !in existingParams }) {
            uriBuilder.appendQueryParameter(param, qrParams[param]?.invoke() ?: continue)
        }
        return uriBuilder.build()
    }
}
