/*
 * Error body shape decoded by parseError, which reads only reqid as the request id; absent fields
 * decode to null.
 */
package app.analytics3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.usecases.analytics.openEventsAnalytics.ServerErrorResponse")
public data class ServerErrorResponse(
    public val reqid: String? = null,
    public val models: List<Model>? = null,
)
