package feature.settings.user

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.design.compose.DesignSystem
import app.strings.CalendarText
import app.strings.UserSettingsStrings
import app.ui.navigateToRoute
import calendar.ui.core.getString
import design.topbar.TopBar
import design.topbar.TopBarTokens
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot

/**
 * The first screen of the user settings graph: the app's time zone and design theme, each row
 * showing the current value and opening its own screen. The time zone is a calendar setting, so
 * its row is shown only while the calendar is enabled for the account.
 */
@Composable
internal fun UserSettingsScreen(
    navController: NavController,
    isEnabled: Boolean,
    timeZoneUTCText: String,
    designThemeText: String,
    onBackClick: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                middleBlock = TopBarTokens.Center.CenterBlock.CenterBlockValue(getString(UserSettingsStrings.Settings)),
                action = onBackClick,
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            if (isEnabled) {
                SettingsRow(getString(CalendarText.SETTINGS_TIMEZONE), timeZoneUTCText) {
                    navController.navigateToRoute(UserSettingsScreens.TimeZone.tag)
                }
            }
            SettingsRow(getString(CalendarText.SETTINGS_DESIGN_THEME), designThemeText) {
                navController.navigateToRoute(UserSettingsScreens.DesignTheme.tag)
            }
        }
    }
}

@Composable
private fun SettingsRow(label: String, value: String, onClick: () -> Unit) {
    DsListItem(
        label = LabelBase.Heading(label),
        startSlot = StartSlot.None,
        endSlot = TrailingSlot.Chevron(),
        endContent = {
            Text(
                text = value,
                color = DesignSystem.color.textSecondary,
                style = DesignSystem.typography.body,
            )
        },
        onClick = onClick,
    )
}
