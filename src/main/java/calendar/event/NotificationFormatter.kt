package calendar.event

// Formats a count of minutes as "HH:MM".
fun formatTime(totalMinutes: Int): String {
    // Hours are not wrapped at 24, so 1500 minutes gives "25:00".
    val hours = (totalMinutes / 60).toString().padStart(2, '0')
    val minutes = (totalMinutes % 60).toString().padStart(2, '0')
    return "$hours:$minutes"
}

fun CalendarEventNotification.toJson(): String {
    // Falls back to the raw key when the wrapper holds no Type value.
    val channelName = channel.value?.type ?: channel.rawKey

    val channelJsonKV = "channel" to channelName

    val offsetTypeJsonKV = "type" to when (offset) {
        is CalendarEventNotificationOffset.AllDay -> "all_day"
        is CalendarEventNotificationOffset.Simple -> "simple"
    }
    // An AllDay value is already flattened to a string, while a Simple value stays a nested map.
    val offsetValueJsonKV = "value" to when (offset) {
        is CalendarEventNotificationOffset.AllDay -> when (val inner = offset.allDay) {
            is TimeOffset.DaysOffset -> mapOf(
                "type" to "days",
                "time_in_day" to formatTime(inner.minutes),
                "days_before" to inner.days.toString()
            ).toString()

            is TimeOffset.OnDay -> mapOf(
                "type" to "on_day",
                "time_in_day" to formatTime(inner.minutes)
            ).toString()

            is TimeOffset.WeeksOffset -> mapOf(
                "type" to "weeks",
                "weeks_before" to inner.weeks.toString(),
                "time_in_day" to formatTime(inner.minutes)
            ).toString()
        }

        is CalendarEventNotificationOffset.Simple -> {
            val type = when (offset.simple) {
                is Duration.Instant -> "instant"
                is Duration.Minutes -> "minutes"
                is Duration.Hours -> "hours"
                is Duration.Days -> "days"
                is Duration.Weeks -> "weeks"
            }
            // For Simple offsets "time_in_day" carries the whole duration in minutes, not a time
            // of day.
            mapOf("type" to type, "time_in_day" to formatTime(offset.simple.totalMinutes))
        }
    }

    // The output uses Map.toString formatting, e.g. {channel=..., offset={type=simple,
    // value={...}}}, with no quoting.
    return mapOf(
        channelJsonKV,
        "offset" to mapOf(offsetTypeJsonKV, offsetValueJsonKV),
    ).toString()
}
