/*
 * Holds a calendar push's optional title, description and nested data, decoded from the JSON in
 * its notification field.
 */
package pushnotifications

import android.annotation.SuppressLint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.pushnotifications.CalendarPushInfo")
@SuppressLint("UnsafeOptInUsageError")
class CalendarPushInfo(
    val data: CalendarNotificationData?,
    val description: String?,
    val title: String?
)
