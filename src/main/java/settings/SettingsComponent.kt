package settings

import kotlinx.coroutines.flow.SharedFlow

/**
 * What the User tab takes from the main screen's view model: whether the calendar is enabled for
 * the account, and the taps on the User tab while it is already open, each of which brings the tab
 * back to its first screen.
 */
class SettingsComponent(
    val isEnabled: Boolean,
    val tabRefreshEvents: SharedFlow<Unit>,
)
