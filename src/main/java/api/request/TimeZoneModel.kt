package api.request

/**
 * A time zone the user can pick: its id and its offset from UTC.
 */
data class TimeZoneModel(
    val id: String,
    val offset: Int,
)
