/*
 * Forwards events and errors to an AppMetrica reporter and appends environment parameters to them.
 * A background coroutine loads those parameters once, at construction. Events sent before that
 * load finishes go out without them.
 */
package com.yandex.passport.internal.report

import android.content.Context
import com.yandex.passport.common.value.DeviceId
import io.appmetrica.analytics.IReporterYandex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal open class AppMetricaEventReporter(
    private val context: Context,
    private val reporter: IReporterYandex,
) : EventReporter {

    /**
     * The init coroutine replaces the whole map at once. It is volatile so that threads reporting
     * events see the loaded map.
     */
    @Volatile
    private var cachedParams: Map<String, Any?> = emptyMap()

    init {
        CoroutineScope(Dispatchers.Default).launch {
            cachedParams = loadEnvironmentParams(context)

            val deviceId = cachedParams["device_id"] as String?
            applyDeviceId(DeviceId(deviceId ?: "Unknown"), reporter)
        }
    }

    override fun reportEvent(event: String, paramsMap: Map<String, Any?>) {
        // When both maps share a key, the cached environment value wins because the right-hand map
        // overrides.
        reporter.reportEvent(event, paramsMap + cachedParams)
    }

    override fun reportError(error: ErrorReport) {
        val (name, params) = error.toNameAndParams()
        reporter.reportEvent(name, params)
        reporter.reportRtmError(error.toRtmErrorEvent(context, cachedParams))
    }
}
