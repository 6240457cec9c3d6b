/*
 * Fetches the analytics device id and uuid from AppMetrica in a background coroutine started at
 * construction, and publishes the result through one CompletableDeferred. ParamsCallback turns
 * AppMetrica's callback into a suspended request that resumes with identifiers or null. The
 * startup loop retries until both ids arrive or the attempts run out, then settles on a locally
 * computed device id with no uuid. Readers either take the completed result without waiting or
 * wait up to a timeout, and both fall back to those same local-only identifiers.
 */
package com.yandex.passport.common.analytics

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.common.coroutine.ScopeFactory
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.scam.ScamDetector
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.util.AndroidUtils
import coroutines.util.getCompletedOrNull
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IParamsCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Resumes the waiting request at most once, because the isActive checks skip callbacks that arrive
 * after cancellation or after an earlier resume.
 */
private class ParamsCallback(
    private val continuation: CancellableContinuation<AnalyticalIdentifiers?>
) : IParamsCallback {

    override fun onReceive(result: IParamsCallback.Result?) {
        if (continuation.isActive) {
            val deviceId = result?.deviceId
            val uuid = result?.uuid

            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Metrica requestStartupIdentifiers onReceive, deviceId=$deviceId, uuid=$uuid")
            }

            // A missing device id resumes with null, so the caller's hasBothIds check fails and
            // the loop tries again. A missing uuid still resumes with identifiers, which
            // hasBothIds then rejects.
            if (deviceId != null) {
                continuation.resume(AnalyticalIdentifiers.create(deviceId = deviceId, uuid = uuid))
            } else {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, null, "Metrica requestStartupIdentifiers: no device id got from metrica")
                }
                continuation.resume(null)
            }
        }
    }

    override fun onRequestError(reason: IParamsCallback.Reason, result: IParamsCallback.Result?) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Metrica requestStartupIdentifiers onRequestError, reason=$reason")
        }
        if (continuation.isActive) {
            continuation.resume(null) // retry
        }
    }
}

class AnalyticalIdentifiersProvider(
    private val applicationContext: Context,
    coroutineScopes: CoroutineScopeProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    private val scope = ScopeFactory.createScope(coroutineScopes.appScope)

    /**
     * Every path through init's coroutine that runs to its end completes this once.
     */
    private val startupDeferred = CompletableDeferred<AnalyticalIdentifiers>()

    private fun createSdkDeviceId(): String? {
        return AndroidUtils.getDeviceId(applicationContext)
    }

    init {
        scope.launch {
            var attemptsRemaining = 5
            // When this is enabled, AppMetrica is never asked and the local device id is used at
            // once.
            if (ScamDetector.instance.isEnabled()) {
                startupDeferred.complete(
                    AnalyticalIdentifiers.create(deviceId = createSdkDeviceId(), uuid = null)
                )
                return@launch
            }
            while (attemptsRemaining > 0) {
                // With five attempts, the fallback below comes only after five failed requests,
                // each followed by a session-timeout delay.
                val identifiers = requestStartupParams().takeIf { it.hasBothIds() }
                if (identifiers != null) {
                    startupDeferred.complete(identifiers)
                    return@launch
                }

                attemptsRemaining--
                delay(AnalyticsConstants.getSessionTimeout())
            }

            startupDeferred.complete(
                AnalyticalIdentifiers.create(deviceId = createSdkDeviceId(), uuid = null)
            )
        }
    }

    /**
     * Never suspends: until the deferred has completed, it returns the local device id with no
     * uuid.
     */
    fun getCachedIdentifiers(): AnalyticalIdentifiers {
        return startupDeferred.getCompletedOrNull() ?: AnalyticalIdentifiers.create(
            deviceId = createSdkDeviceId(),
            uuid = null
        )
    }

    /**
     * With a timeout of 2 seconds, the local fallback is returned if startup hasn't finished by
     * then. Only the await is cancelled, so the startup coroutine keeps running.
     */
    suspend fun getIdentifiersWithRetry(
        timeout: Duration
    ): AnalyticalIdentifiers {
        return withTimeoutOrNull(timeout.toMillis()) {
            startupDeferred.await()
        }
            ?: AnalyticalIdentifiers.create(deviceId = createSdkDeviceId(), uuid = null)
    }

    private fun AnalyticalIdentifiers?.hasBothIds(): Boolean {
        return this != null && deviceId != null && uuid != null
    }

    /**
     * Suspends until ParamsCallback resumes. If the caller is cancelled, the wait ends, and the
     * callback's isActive check drops any late result.
     */
    private suspend fun requestStartupParams(): AnalyticalIdentifiers? = withContext(coroutineDispatchers.default) {
        suspendCancellableCoroutine { cont ->
            AppMetricaYandex.requestStartupParams(
                applicationContext,
                ParamsCallback(cont),
                listOf("appmetrica_device_id", "appmetrica_uuid")
            )
        }
    }
}
