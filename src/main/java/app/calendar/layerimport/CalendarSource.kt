/*
 * Lists where an imported calendar comes from; it serializes under a fixed serial name rather than
 * its Kotlin name.
 */
package app.calendar.layerimport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.viewModel.layers.importing.CalendarSource")
enum class CalendarSource {
    GOOGLE,
    MAIL,
    APPLE,
    OTHER
}
