package settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import account.ui.ButtonModel
import account.ui.IconResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.account.ui.DsProfile
import app.account.ui.ProfileHost
import app.icons6.IconGroup
import app.icons6.ListCheckOutline
import app.settings.compose.SettingsScreen as TabScreen
import app.ui.popBackStackOrLog
import app.di.resolveCacheEntry
import screens.ProfileScreen
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di2.provideCoordinatorFactory
import app.icons6.PlanetOutlineMd
import app.strings.UserSettingsStrings
import app.theme.ThemeViewModel
import calendar.ui.core.getString
import app.icons6.FaqOutlineMd
import app.localization.LocalizedString
import debug.DebugPanelScreen
import app.icons6.ChatOutline
import app.icons6.InfoOutlineMd
import app.strings.CalendarText
import dormetro.settings.support.supportNavigation
import feedback.addFeedbackDestination
import feature.aboutapp.AboutAppScreen
import feature.settings.user.addUserSettingsGraph

/** The first screen of the User tab: the profile, from which the tab's other screens open. */
internal const val PROFILE_ROUTE = "profile"

/**
 * The User tab's content: its own navigation, starting at the profile. The profile's buttons open
 * the tab's other screens, whose routes are the tags of [app.settings.compose.SettingsScreen].
 */
@Composable
fun SettingsScreen(component: SettingsComponent, modifier: Modifier) {
    val navController = rememberNavController()
    // The settings screens show the app's time zone and design theme as this view model has them.
    val themeViewModel = viewModel { ThemeViewModel.provideCoordinatorFactory() }
    val timeZoneLabel by themeViewModel.timeZoneLabelFlow.collectAsState()
    val themeState by themeViewModel.viewModelStateFlow.collectAsState()
    // A tap on the open User tab, or a change of account, brings the tab back to the profile.
    LaunchedEffect(component, navController) {
        component.tabRefreshEvents.collect {
            navController.popBackStack(PROFILE_ROUTE, inclusive = false)
        }
    }
    // The user settings graph's destinations keep the values it is built with: it is built again
    // with the current ones, on the same back stack, as either changes.
    key(timeZoneLabel, themeState) { NavHost(
        navController = navController,
        startDestination = PROFILE_ROUTE,
        modifier = modifier,
    ) {
        composable(PROFILE_ROUTE) {
            LaunchedEffect(Unit) { resolveCacheEntry<ProfileScreen>().openProfileScreen() }
            // A button's id is the route of the screen it opens.
            DsProfile(
                tariffs = emptyList(),
                banners = emptyList(),
                buttons = listOf(tabButtons()),
                onTariffClick = {},
                onBannerClick = {},
                onButtonClick = { id, _ -> navController.navigate(id) },
                isLoading = component.isEnabled,
                host = ProfileHost.Fullscreen,
            )
        }
        addUserSettingsGraph(navController, component.isEnabled, timeZoneLabel, themeState)
        tabDestinations(navController)
    } }
}

/** The profile's buttons, one for each screen of the tab registered below. */
@Composable
private fun tabButtons(): List<ButtonModel> = listOf(
    ButtonModel(TabScreen.Settings.tag, getString(UserSettingsStrings.Settings), icon = IconResource.fromImageVector(IconGroup.PlanetOutlineMd)),
    ButtonModel(TabScreen.AboutApp.tag, getString(LocalizedString.ABOUT_APP), icon = IconResource.fromImageVector(IconGroup.FaqOutlineMd)),
    ButtonModel(TabScreen.DebugPanel.tag, DEBUG_PANEL_TITLE, icon = IconResource.fromImageVector(IconGroup.ListCheckOutline)),
    ButtonModel(TabScreen.Feedback.tag, getString(LocalizedString.FEEDBACK), icon = IconResource.fromImageVector(IconGroup.ChatOutline)),
    ButtonModel(TabScreen.Support.tag, getString(CalendarText.SETTINGS_SUPPORT), icon = IconResource.fromImageVector(IconGroup.InfoOutlineMd)),
)

/** The tab's screens of its own (the user settings graph is added beside them), each under the route its profile button opens. */
private fun NavGraphBuilder.tabDestinations(navController: NavHostController) {
    composable(TabScreen.AboutApp.tag) {
        AboutAppScreen(onBackClick = { navController.popBackStackOrLog(TabScreen.AboutApp.tag) })
    }
    composable(TabScreen.DebugPanel.tag) {
        DebugPanelScreen(onBackClick = { navController.popBackStackOrLog(TabScreen.DebugPanel.tag) })
    }
    addFeedbackDestination(navController)
    supportNavigation(navController)
}

/** The debug panel names itself so (its top bar's title). */
private const val DEBUG_PANEL_TITLE = "Debug menu"
