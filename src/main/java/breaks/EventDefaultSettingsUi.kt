/*
 * Bundles an event's default flags with its breaks setting, and offers preset defaults that start
 * with dynamic breaks.
 */
package breaks

data class EventDefaultSettingsUi(
    val showHolidays: Boolean,
    val canParticipantsEdit: Boolean,
    val doBreaksBetween: Boolean,
    val breaksSettings: BreaksSettings
) {
    companion object {
        /**
         * As a getter, each read builds a fresh instance.
         */
        val default: EventDefaultSettingsUi
            get() = EventDefaultSettingsUi(
                showHolidays = true,
                canParticipantsEdit = false,
                doBreaksBetween = true,
                breaksSettings = BreaksSettings.Dynamic
            )
    }
}
