/*
 * Describes a serializable participant that takes part in search through its uid and email.
 */
package app.availability2

import calendar.event.CalendarEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.search2.SearchItem
import app.search2.matchesQuery as match

@Serializable
@SerialName("com.yandex.calendar.calendarShared.viewModel.availability_intervals.IntervalUserModel")
data class IntervalUserModel(
  override val uid: Long?,
  val avatar: AvatarModel,
  val name: String?,
  override val email: String,
  val isOwner: Boolean,
) : SearchItem {
  /**
   * Passes the user's uid and email to matchesQuery, and a null user passes two nulls.
   */
  fun isSameUser(user: CalendarEvent.User?): Boolean {
    return match(user?.uid, user?.email)
  }
}
