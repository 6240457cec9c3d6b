/*
 * Holds a duration type together with a custom minute value that counts only when the type is
 * OTHER.
 */
package calendar.layer.ui

data class DefaultEventsDurationUi(
    val type: DefaultEventsDuration,
    private val duration: Long
) {
    val customDuration: Long
        get() = duration

    fun withType(type: DefaultEventsDuration, duration: Long): DefaultEventsDurationUi {
        return DefaultEventsDurationUi(type, duration)
    }
    /**
     * Presets ignore the stored value: SIXTY with duration 45 gives 60.
     */
    fun getDurationMinutes(): Long = when (type) {
        DefaultEventsDuration.FIFTEEN -> 15
        DefaultEventsDuration.THIRTY -> 30
        DefaultEventsDuration.SIXTY -> 60
        DefaultEventsDuration.OTHER -> duration
    }
}
