/*
 * Holds an optional target uid and URL decoded from a calendar push; either may be missing.
 */
package pushnotifications

import android.annotation.SuppressLint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.pushnotifications.CalendarNotificationData")
@SuppressLint("UnsafeOptInUsageError")
class CalendarNotificationData(
    val targetUid: Long?,
    val url: String?
)
