package fullschedule

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.design.compose.DesignSystem
import app.icons.IconGroup
import app.icons6.SettingsOutlineMd
import app.strings.SdkSettingsStrings
import calendar.ui.core.getString

/**
 * The toolbar's calendar settings button: the settings icon, described by the settings title (the
 * icon content SdkSettingsComposables holds in its compiled form).
 */
@Composable
fun SdkSettingsAction(onSdkSettingsClick: () -> Unit) {
    IconButton(onClick = onSdkSettingsClick) {
        Icon(
            IconGroup.SettingsOutlineMd,
            getString(SdkSettingsStrings.SettingsCalendarTitle),
            tint = DesignSystem.colors.contentPrimary,
        )
    }
}
