package events

import analytics.TrackedEvent

/** The user switched to the profile and settings tab of the main screen. */
object SettingsTabOpened : TrackedEvent("settings_tab_opened")
