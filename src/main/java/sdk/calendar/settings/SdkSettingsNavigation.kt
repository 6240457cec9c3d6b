package sdk.calendar.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import app.animation.AnimationSpecs
import app.calendar.screen.CalendarScreenRoute
import app.settings.compose.SettingsScreen
import app.settings.notifications.registerNotificationsNavigation
import app.ui.popBackStackOrLog
import app.ui.popBackStackToRoute
import app.webview.DialogDimAmount as Spacer
import breaksSettingsUi.registerBreaksSettings
import calendar.importing.ImportLayerBottomSheet
import dormetro.settings.support.supportNavigation
import feature.aboutapp.AboutAppScreen
import feature.todo.TodoScreen
import layers.navigation.LayersScreen
import layers.navigation.editLayerNavigation
import settings.timezone.timeZoneNavigation

fun NavGraphBuilder.sdkSettingsNavigation(navController: NavHostController) {
    val s = CalendarScreenRoute.SdkSettings.route
    navigation(
        startDestination = Route.MainRoute.route,
        route = s
    ) {
        // Destinations are added inside the nested graph, so startDestination must match a route
        // registered by buildNavGraph; MainRoute is added just below.
        this.buildNavGraph(navController)
    }
}

private fun NavGraphBuilder.buildNavGraph(navController: NavHostController) {

    composable(
        route = Route.MainRoute.route,
        enterTransition = { AnimationSpecs.enterSpec() },
        exitTransition = { AnimationSpecs.exitSpec() }
    ) {
        // The second argument is the back action, and it passes the outer SdkSettings route rather
        // than MainRoute, unlike the other screens' back actions.
        SdkSettingsScreen(
            navController,
            { navController.popBackStackOrLog(CalendarScreenRoute.SdkSettings.route) }
        )
    }

    registerNotificationsNavigation(
        navController = navController
    )

    timeZoneNavigation(
        navController = navController
    )

    registerBreaksSettings(
        navController = navController
    )

    editLayerNavigation(
        navController = navController,
        backStackDeleteLayerRoute = Route.MainRoute.route
    )

    // Type-safe dialog destination: the route class and its typeMap tell Navigation how to encode
    // and decode its arguments, including custom types such as calendarSource.
    dialog<LayersScreen.ImportLayerBottomSheetRoute>(
        typeMap = LayersScreen.ImportLayerBottomSheetRoute.typeMap
    ) { backStackEntry ->

        Spacer(0f)

        // Decodes this back-stack entry's arguments into the route object, so the typeMap above
        // must cover every custom-typed field.
        val route = backStackEntry.toRoute<LayersScreen.ImportLayerBottomSheetRoute>()

        val source = route.calendarSource

        // Success pops using the route's own tag, while dismissal pops back to the main screen,
        // keeping it (inclusive = false) and not saving the state of the entries it removes.
        ImportLayerBottomSheet(
            calendarSource = source,
            onSuccess = {
                navController.popBackStackOrLog(route.tag)
            },
            onDismiss = {
                navController.popBackStackToRoute(Route.MainRoute.route, inclusive = false, saveState = false)
            }
        )
    }

    composable(Route.TodoRoute.route,
        enterTransition = { AnimationSpecs.enterSpec() },
        exitTransition = { AnimationSpecs.exitSpec() }
    ) {
        TodoScreen(
            { navController.popBackStackOrLog(Route.TodoRoute.route) }
        )
    }

    supportNavigation(
        navController = navController
    )

    // Registered under SettingsScreen's AboutApp tag rather than a Route value, and the back
    // action pops by that same tag.
    composable(
        route = SettingsScreen.AboutApp.tag,
        enterTransition = { AnimationSpecs.enterSpec() },
        exitTransition = { AnimationSpecs.exitSpec() }
    ) {
        AboutAppScreen(
            { navController.popBackStackOrLog(SettingsScreen.AboutApp.tag) }
        )
    }
}
