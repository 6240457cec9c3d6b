package app.timezone.ui

/**
 * The time zone list of the settings' selection screen: Loading until the zones and the user's
 * settings are both known.
 */
sealed class TimezoneUiState {
    data object Loading : TimezoneUiState()

    data class Success(val descriptions: List<TimezoneUIDescription>) : TimezoneUiState()
}
