/*
 * Serializable parameters for an extra entry beside a user's events. The name and subtitle pass
 * through UrlStringSerializer, and the fixed serial name sets the type name used when encoding.
 */
package app.calendar.brief

import app.availability2.UrlStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.viewModel.events_brief.UserEventsAdditionalEventsParams")
data class UserEventsAdditionalEventsParams(
  val id: Long,
  @Serializable(with = UrlStringSerializer::class)
  val name: String,
  @Serializable(with = UrlStringSerializer::class)
  val subtitle: String
)
