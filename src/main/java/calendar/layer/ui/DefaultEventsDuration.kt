/*
 * Maps a minute count to one of three preset durations, or OTHER for any other value.
 */
package calendar.layer.ui

enum class DefaultEventsDuration {
    FIFTEEN, THIRTY, SIXTY, OTHER;

    companion object {
        fun fromMinutes(minutes: Long): DefaultEventsDuration = when(minutes) {
                    15L -> FIFTEEN
                    30L -> THIRTY
                    60L -> SIXTY
                    else -> OTHER
        }
    }
}
