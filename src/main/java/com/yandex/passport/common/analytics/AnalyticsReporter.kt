/*
 * Gathers device and app details plus analytical identifiers into string maps for requests.
 * collectAnalytics and collectParams both build an AnalyticsInfo from the context and the
 * constructor versions, then fetch identifiers from identifiersProvider with TIMEOUT and put
 * everything into a read-only map. The two differ in their keys and in which entries they keep.
 * collectAnalytics is the non-suspending path and turns any failure into an empty map. The suspend
 * getters return single identifiers, while getDeviceId reads only the provider's cache.
 */
package com.yandex.passport.common.analytics

import android.content.Context
import android.os.Looper
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.util.AndroidUtils
import com.yandex.passport.common.util.nullIfEmpty
import com.yandex.passport.common.util.safeRun
import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.common.value.Uuid
import com.yandex.passport.common.util.filterNotNullValues

open class AnalyticsReporter(
    private val applicationContext: Context,
    private val identifiersProvider: AnalyticalIdentifiersProvider,
    private val sdkVersion: String?,
    private val appVersion: String?,
) {

    /**
     * The keys deviceid and uuid come from the identifiers and the rest from analyticsInfo;
     * language is built but never sent. The map goes through filterNotNullValues before it is
     * wrapped read-only.
     */
    private fun toRequestMap(analyticsInfo: AnalyticsInfo, analyticalIdentifiers: AnalyticalIdentifiers): Map<String, String?> =
        java.util.Collections.unmodifiableMap(
            mapOf(
                "manufacturer" to analyticsInfo.manufacturer,
                "model" to analyticsInfo.model,
                "app_platform" to analyticsInfo.appPlatform,
                "am_version_name" to analyticsInfo.amVersionName,
                "app_id" to analyticsInfo.appId,
                "app_version_name" to analyticsInfo.appVersionName,
                "am_app" to analyticsInfo.amApp,
                "deviceid" to analyticalIdentifiers.deviceId?.value,
                "uuid" to analyticalIdentifiers.uuid?.value
            ).filterNotNullValues()
        )

    /**
     * Values passed at init win over the fallbacks. For example, an appIdFromInit of null gives
     * applicationContext.packageName, and a missing appVersionFromInit gives the version name
     * AndroidUtils reads from the context.
     */
    private fun buildAnalyticsInfo(appIdFromInit: String?, appVersionFromInit: String?): AnalyticsInfo {
        return AnalyticsInfo(
            language = AndroidUtils.getLocale(applicationContext).language,
            model = AndroidUtils.getModel(applicationContext).nullIfEmpty(),
            amVersionName = sdkVersion.nullIfEmpty(),
            appId = appIdFromInit.nullIfEmpty() ?: applicationContext.packageName,
            appVersionName = appVersionFromInit.nullIfEmpty() ?: AndroidUtils.getAppVersionName(applicationContext).nullIfEmpty(),
            amApp = appVersion.nullIfEmpty()
        )
    }

    private suspend fun fetchIdentifiers(): AnalyticalIdentifiers {
        return identifiersProvider.getIdentifiersWithRetry(TIMEOUT)
    }

    /**
     * Unlike toRequestMap, this map uses the key device_id, fixes app_platform to android, keeps
     * null values and sends no uuid or am_app.
     */
    open suspend fun collectParams(appIdFromInit: String?, appVersionFromInit: String?): Map<String, String?> {
        val analyticsInfo = buildAnalyticsInfo(appIdFromInit, appVersionFromInit)
        val analyticalIdentifiers = fetchIdentifiers()
        val map = java.util.Collections.unmodifiableMap(
            mapOf(
                "app_id" to analyticsInfo.appId,
                "app_platform" to "android",
                "manufacturer" to analyticsInfo.manufacturer,
                "model" to analyticsInfo.model,
                "am_version_name" to analyticsInfo.amVersionName,
                "app_version_name" to analyticsInfo.appVersionName,
                "device_id" to analyticalIdentifiers.deviceId?.value,
            )
        )
        return map
    }

    /**
     * @return [java.util.Map] with values.
     * Empty map in case of an error with IdentifiersProvider
     */
    open fun getAnalytics(): Map<String, String?> {
        return collectAnalytics(null, null)
    }

    /**
     * @return [java.util.Map] with values.
     * Empty map in case of an error with IdentifiersProvider
     */
    open fun collectAnalytics(appIdFromInit: String?, appVersionFromInit: String?): Map<String, String?> {
        // This call blocks, so flag it when made on the main thread
        if (!PassportLogger.isReleaseBuild()) {
            val mainLooper = Looper.getMainLooper()
            val looper = Looper.myLooper()
            if (PassportLogger.isAssertEnabled()) {
                // The check only runs outside release builds with asserts enabled; myLooper is
                // null on a thread without a looper, so such threads pass.
                PassportLogger.assertNotEquals("Code run in main thread!", mainLooper, looper)
            }
        }
        // A failure while building the info, not only while fetching, falls back to an empty map
        // through getOrDefault instead of propagating.
        return safeRun {
            val analyticsInfo = buildAnalyticsInfo(appIdFromInit, appVersionFromInit)
            val analyticalIdentifiers = fetchIdentifiers()
            toRequestMap(analyticsInfo, analyticalIdentifiers)
        }.getOrDefault(emptyMap())
    }

    open fun getDeviceId(): String? {
        // Reads only the provider's cached identifiers, so it neither suspends nor waits, and
        // returns null when the cache holds no device id.
        return identifiersProvider.getCachedIdentifiers().deviceId?.value
    }

    open suspend fun getDeviceIdValue(): DeviceId? {
        // Each call fetches again with TIMEOUT and wraps the string in a new DeviceId; a missing
        // id returns null.
        val deviceIdString = fetchIdentifiers().deviceId?.value ?: return null
        return DeviceId(deviceIdString)
    }

    open suspend fun getUuidValue(): Uuid? {
        // Uses the same fetch and null rule as getDeviceIdValue, applied to the uuid.
        val uuidString = fetchIdentifiers().uuid?.value ?: return null
        return Uuid(uuidString)
    }

    companion object {
        /**
         * This bound is passed to getIdentifiersWithRetry on every fetch in this class.
         */
        private val TIMEOUT: Duration = Duration.ofTime(0, 0, 5, 0)
    }
}
