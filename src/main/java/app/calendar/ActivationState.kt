/*
 * Models a state that is either active, carrying a timezone description, or inactive.
 */
package app.calendar

import app.timezone.ui.TimezoneUIDescription

sealed class ActivationState {

    data class Active(val data: TimezoneUIDescription) : ActivationState()
    data object Inactive : ActivationState()
}
