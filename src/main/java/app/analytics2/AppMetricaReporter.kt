/*
 * Sends analytics events and error reports to AppMetrica reporters, one per API key, each created
 * on first use and cached in a concurrent map. init must run first so the application context is
 * stored. Any report made before that fails in requireContext with IllegalStateException. Later
 * reports for the same key reuse the cached reporter.
 */
package app.analytics2

import android.content.Context
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporter
import java.util.concurrent.ConcurrentHashMap

object AppMetricaReporter {

    private val reporters = ConcurrentHashMap<String, IReporter>()
    private var appContext: Context? = null

    /**
     * Only the application context is kept, so an Activity passed here is not retained.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    private fun requireContext(): Context {
        val ctx = appContext
            ?: error("AppMetricaAnalytics not initialized. Call initAppMetrica first.")
        return ctx
    }

    private fun getReporter(apiKey: String): IReporter {
        return reporters.getOrPut(apiKey) { AppMetrica.getReporter(requireContext(), apiKey) }
    }

    fun reportError2(apiKey: String, name: String, stackTrace: String?) {
        getReporter(apiKey).reportError(name, stackTrace)
    }

    fun reportEvent2(apiKey: String, name: String, params: Map<String, Any?>) {
        getReporter(apiKey).reportEvent(name, params)
    }

    fun reportErrorWithThrowable(apiKey: String, name: String, code: String?, throwable: Throwable?) {
        getReporter(apiKey).reportError(name, code, throwable)
    }
}
