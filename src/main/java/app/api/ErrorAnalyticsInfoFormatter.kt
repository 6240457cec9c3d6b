/*
 * Renders error details and a user id as labelled lines; null values print as "null".
 */
package app.api

fun ErrorAnalyticsInfo.formatErrorInfo(userId: Long?): String {
    return buildString {
        append("user_id: ")
        append(userId)
        append("\nerrorMessage = ")
        append(throwable?.message)
        append("\nstatusCode: ")
        append(code)
        append("\nrequestId: ")
        append(requestId)
    }
}
