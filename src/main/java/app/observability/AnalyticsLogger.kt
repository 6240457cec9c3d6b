/*
 * Adapts the Logger2 interface so that events and errors are reported to AppMetrica under a single
 * fixed key, while ordinary and debug log lines pass straight to the wrapped host logger. Each
 * event carries the app name and version from the config, merged with the caller's own params.
 */
package app.observability

import app.analytics2.AppMetricaReporter
import app.logging.Logger2 as AppLog
import logs.Logger2
import observability.upload.ObservabilityConfig

internal class AnalyticsLogger(
    private val hostLogger: Logger2,
    private val config: ObservabilityConfig,
) : Logger2 {

    /**
     * Built once at construction, so the app name and version are read from the config only at
     * that point.
     */
    private val attributes = mapOf(
        "app" to config.app.name,
        "app_version" to config.appVersion,
    )

    override fun logEvent(event: String, params: Map<String, Any>?) {
        // Caller params come second in the map sum, so a caller key "app" or "app_version"
        // replaces the attribute. Null params send only these two attributes.
        val payload = attributes + params.orEmpty()
        AppMetricaReporter.reportEvent2(
            apiKey = analyticsKey,
            name = event,
            params = payload,
        )
    }

    override fun logThrowable(error: Throwable, message: String?) {
        // The throwable and string error paths both use the same event name, and this path passes
        // the caller's message as the code.
        AppMetricaReporter.reportErrorWithThrowable(
            apiKey = analyticsKey,
            name = "Observability Error",
            code = message,
            throwable = error
        )
    }

    override fun logError(error: String) {
        AppMetricaReporter.reportError2(
            apiKey = analyticsKey,
            name = "Observability Error",
            stackTrace = error
        )
    }

    override fun log(
        level: AppLog.LogLevel2,
        tag: String,
        message: () -> String
    ) {
        // The lambda is handed on unevaluated, so the message is built only if the host logger
        // calls it.
        hostLogger.log(level, tag, message)
    }

    override fun logDebug(
        tag: String,
        messageProvider: () -> String
    ) {
        hostLogger.logDebug(tag, messageProvider)
    }

    private companion object {
        const val analyticsKey = "YOUR_APPMETRICA_API_KEY"
    }
}
