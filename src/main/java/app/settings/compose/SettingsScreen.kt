/*
 * Defines a closed, serializable set of settings destinations, each a singleton carrying a fixed
 * string tag; the serial name sets how the type is identified in serialized form, independent of
 * its Kotlin package.
 */
package app.settings.compose

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.dormeTro.feature.settings.ProfileTabScreens")
sealed class SettingsScreen(val tag: String) {
    data object Help : SettingsScreen("help")
    data object Feedback : SettingsScreen("feedback")
    data object AboutApp : SettingsScreen("aboutApp")
    data object Settings : SettingsScreen("settings")
    data object DebugPanel : SettingsScreen("debugPanel")
    data object Notifications : SettingsScreen("notifications")
    data object LayersCalendars : SettingsScreen("layers")
    data object Support : SettingsScreen("support")
}
