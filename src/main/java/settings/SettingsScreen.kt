package settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.account.ui.DsProfile
import app.account.ui.ProfileHost

/** The first screen of the User tab: the profile, from which the tab's other screens open. */
internal const val PROFILE_ROUTE = "profile"

/**
 * The User tab's content: its own navigation, starting at the profile. The profile's buttons open
 * the tab's other screens, whose routes are the tags of [app.settings.compose.SettingsScreen].
 */
@Composable
fun SettingsScreen(component: SettingsComponent, modifier: Modifier) {
    val navController = rememberNavController()
    // A tap on the open User tab, or a change of account, brings the tab back to the profile.
    LaunchedEffect(component, navController) {
        component.tabRefreshEvents.collect {
            navController.popBackStack(PROFILE_ROUTE, inclusive = false)
        }
    }
    NavHost(
        navController = navController,
        startDestination = PROFILE_ROUTE,
        modifier = modifier,
    ) {
        composable(PROFILE_ROUTE) {
            // A button's id is the route of the screen it opens.
            DsProfile(
                tariffs = emptyList(),
                banners = emptyList(),
                buttons = emptyList(),
                onTariffClick = {},
                onBannerClick = {},
                onButtonClick = { id, _ -> navController.navigate(id) },
                isLoading = component.isEnabled,
                host = ProfileHost.Fullscreen,
            )
        }
    }
}
