package observability.upload

/**
 * As a data class, equality and copy() cover both app and appVersion.
 */
data class ObservabilityConfig(
    val app: DateKind, val appVersion: String
)
