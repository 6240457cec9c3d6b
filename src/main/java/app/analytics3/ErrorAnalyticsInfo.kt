/*
 * Pairs a failure with its optional HTTP status code and server request id.
 */
package app.analytics3

public data class ErrorAnalyticsInfo(
    public val code: Int?,
    public val requestId: String?,
    public val throwable: Throwable,
)
