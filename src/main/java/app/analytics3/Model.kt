/*
 * Serializable entry of the server error body; absent keys decode to null, and data keeps any JSON
 * as a raw JsonElement.
 */
package app.analytics3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("com.yandex.calendar.calendarShared.usecases.analytics.openEventsAnalytics.Model")
public data class Model(
    public val name: String? = null,
    public val status: String? = null,
    public val data: JsonElement? = null,
)
