package app.calendar

import app.timezone.ui.TimezoneUiDescription

/**
 * Either active with a timezone description to show, or inactive.
 */
internal sealed class ActivationState {

    data class Active(val data: TimezoneUiDescription) : ActivationState()
    data object Inactive : ActivationState()
}
