/*
 * Holds one serializable user event with its time bounds and horizontal coordinates, and derives
 * its ranges and day flags once, when the object is built.
 */
package app.availability2

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.viewModel.availability_intervals.IntervalUserEventModel")
data class IntervalUserEventModel(
  val eventId: Long,
  val start: Instant,
  val end: Instant,
  val xStart: Float,
  val xEnd: Float,
) {
  @Contextual
  val interval: ClosedRange<Instant> = start..end
  @Contextual
  val xInterval: ClosedFloatingPointRange<Float> = xStart..xEnd

  /**
   * Uses the system default time zone, so the result can differ between devices set to different
   * zones.
   */
  val isMoreThanDay = IntervalChecks.isMoreThanDay(start..end)
  /**
   * Midnight to the next midnight counts as all-day only when xStart is exactly 0f.
   */
  val isAllDay: Boolean = IntervalChecks.isAllDay(start..end) && xStart == 0f

  /** An interval that ends before it starts. */
  val isInvalid: Boolean get() = end < start
}
