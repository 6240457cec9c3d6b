/*
 * Sends analytics events and errors to an AppMetrica reporter and adds the session parameters from
 * SessionParamsProvider to each one. Construction launches a background coroutine that passes a
 * non-null device id to applyDeviceId and then fills cachedParams from loadEnvironmentParams. Each
 * error is sent twice, as a plain event and as an RTM error. An uncaught crash that carries an
 * exception is also sent as an unhandled exception.
 */
package com.yandex.passport.internal.report

import android.content.Context
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import io.appmetrica.analytics.IReporterYandex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MetricaEventReporter(
    private val context: Context,
    private val commonParamsProvider: SessionParamsProvider,
    private val iReporterInternal: IReporterYandex,
    analyticsHelper: AnalyticsReporter
) : EventReporter {

    // Extra parameters attached to RTM error reports, loaded in the background.
    @Volatile
    private var cachedParams = emptyMap<String, String>()

    init {
        CoroutineScope(Dispatchers.Default).launch {
            val deviceId = analyticsHelper.getDeviceIdValue()
            if (deviceId != null) {
                applyDeviceId(deviceId, iReporterInternal)
            }
            cachedParams = loadEnvironmentParams(context)
        }
    }

    private fun mergeCommonParams(params: Map<String, Any?>): Map<String, Any?> {
        val extraParams = commonParamsProvider.getParams().map {
            it.name to it.value
        }
        // Session params are added last, so they replace caller params that have the same name.
        return params + extraParams
    }

    override fun reportEvent(event: String, paramsMap: Map<String, Any?>) {
        val params = mergeCommonParams(paramsMap)
        iReporterInternal.reportEvent(event, params)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.VERBOSE, "[METRICA EVENT]", "$event: $params")
        }
    }

    override fun reportError(error: ErrorReport) {
        val pair = error.toNameAndParams()
        val event = pair.first
        val params = pair.second
        val commonParams = commonParamsProvider.getParams().associate { it.name to it.value }
        // This is the opposite order from events: on a name clash, the error's own params win over
        // session params.
        val extraParams = commonParams + params
        iReporterInternal.reportEvent(event, extraParams)
        // The RTM error gets the session params plus the cached environment params, not the
        // error's own params. The cache stays empty until the init coroutine finishes.
        iReporterInternal.reportRtmError(error.toRtmErrorEvent(this.context, commonParams + cachedParams))
        when (error) {
            is ErrorReport.CrashUncaught -> error.exception?.let {
                iReporterInternal.reportUnhandledException(it)
            }
            else -> {}
        }
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, "[METRICA EVENT]", "$event: $extraParams")
        }
    }

    companion object
}
