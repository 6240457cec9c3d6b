/*
 * Immutable value pairing the report kind with the application version string.
 */
package observability.upload

data class ObservabilityConfig(
    val app: ReportKind, val appVersion: String
)
