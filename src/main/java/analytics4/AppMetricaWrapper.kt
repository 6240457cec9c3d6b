/*
 * Passes calls through to the AppMetrica SDK. activate builds a config from the API key with ANR
 * monitoring on, activates AppMetrica, then initialises AppMetricaReporter. The report methods
 * pass their arguments to AppMetrica unchanged.
 */
package analytics4

import android.content.Context
import app.analytics2.AppMetricaReporter
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

internal object AppMetricaWrapper {

    fun getUuid(context: Context): String? = AppMetrica.getUuid(context)

    fun activate(context: Context, apiKey: String) {
        val config = AppMetricaConfig
            .newConfigBuilder(apiKey)
            .withAnrMonitoring(true)
            .build()
        AppMetrica.activate(context, config)
        AppMetricaReporter.init(context)
    }

    /**
     * The three error methods map to the AppMetrica.reportError overloads that take a message, a
     * message plus cause, or only a throwable.
     */
    fun reportErrorMessage(name: String, message: String?) {
        AppMetrica.reportError(name, message)
    }

    fun reportErrorWithCause(name: String, message: String?, throwable: Throwable?) {
        AppMetrica.reportError(name, message, throwable)
    }

    fun reportThrowable(name: String, throwable: Throwable?) {
        AppMetrica.reportError(name, throwable)
    }

    fun reportEvent(name: String, params: Map<String, Any?>) {
        AppMetrica.reportEvent(name, params)
    }

}
