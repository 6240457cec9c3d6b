/*
 * Models the settings screen as either Loading or a Settings snapshot of the time zone and its two
 * flags.
 */
package app.timezone5

public sealed class SettingsUiState {

  public data object Loading : SettingsUiState() {

    override fun toString(): String = "Loading"
  }

  public data class Settings(
    val tz: TimeZoneUIState?,
    val useDeviceTimezone: Boolean,
    val askAboutTimeZoneChanging: Boolean,
  ) : SettingsUiState()
}
