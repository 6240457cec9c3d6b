/*
 * NavController extensions that navigate with single-top launch and pop the back stack without
 * letting navigation errors escape, reporting failures to AppMetricaWrapper under
 * "navigation_failed". Forward navigation goes through navigateToRoute, which hands string routes
 * to navigateToPath; both apply the same options helper. popBackStackToRoute and
 * popBackStackToRouteFromScreen first require a previous entry and an exact route match in
 * currentBackStack, then wrap popBackStack in runCatching. popBackStackOrNavigate tries popping to
 * the route and falls back to navigating there with the stack cleared to the start destination.
 */
package app.ui

import analytics4.AppMetricaWrapper
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

fun NavController.navigateToRoute(route: Any, navOptions: (NavOptionsBuilder.() -> Unit)? = null): Unit =
    // A route given as text is a destination's route string, not a route object.
    if (route is String) navigateToPath(route, navOptions) else navigate(route) {
        applyNavigateOptions(navOptions)
    }

fun NavController.navigateToPath(route: String, navOptions: (NavOptionsBuilder.() -> Unit)? = null): Unit =
    navigate(route) {
        applyNavigateOptions(navOptions)
    }

private fun NavOptionsBuilder.applyNavigateOptions(navOptions: (NavOptionsBuilder.() -> Unit)?) {
    // This is set before the caller's block runs, so a caller can switch launchSingleTop off
    // again.
    launchSingleTop = true
    navOptions?.invoke(this)
}

fun NavController.popBackStackOrLog(screenName: String) {
    // The pop only happens when an entry lies beneath the current one. Otherwise nothing changes
    // and the screen name is reported.
    if (previousBackStackEntry != null) {
        popBackStack()
        return
    }
    AppMetricaWrapper.reportErrorMessage("navigation_failed", "PopBackStack failed from screen = $screenName")
}

fun NavController.popBackStackToRoute(
    route: String,
    inclusive: Boolean = true,
    saveState: Boolean = false
): Boolean {
    if (previousBackStackEntry == null) {
        AppMetricaWrapper.reportErrorMessage("navigation_failed", "PopBackStack failed: no previous entry for route = $route")
        return false
    }
    // The route must equal an entry's destination route exactly. A pop that throws is reported and
    // yields false, just as a pop that finds nothing does.
    if (currentBackStack.value.any { it.destination.route == route }) {
        return runCatching { popBackStack(route, inclusive, saveState) }
            .onFailure { ex ->
                AppMetricaWrapper.reportErrorWithCause(
                    "navigation_failed",
                    "PopBackStack exception for route '$route': ${ex.message}",
                    ex
                )
            }
            .getOrDefault(false)
    }
    // This is reached only when there is a previous entry but no entry with this route.
    AppMetricaWrapper.reportErrorMessage("navigation_failed", "PopBackStack failed: route '$route' not found in back stack")
    return false
}

fun NavController.popBackStackToRouteFromScreen(screenName: String, route: String, inclusive: Boolean) {
    if (previousBackStackEntry == null) {
        AppMetricaWrapper.reportErrorMessage(
            "navigation_failed",
            "PopBackStack to route failed: no previous entry from screen = $screenName"
        )
        return
    }
    if (currentBackStack.value.any { it.destination.route == route }) {
        // The Boolean from popBackStack is discarded, so a pop that returns false is not reported.
        runCatching { popBackStack(route, inclusive) }
            .onFailure { ex ->
                AppMetricaWrapper.reportErrorWithCause(
                    "navigation_failed",
                    "PopBackStack to route exception: ${ex.message} from screen = $screenName",
                    ex
                )
            }
        return
    }
    AppMetricaWrapper.reportErrorMessage(
        "navigation_failed",
        "PopBackStack to route failed: route '$route' not found in back stack from screen = $screenName"
    )
}

fun NavController.popBackStackOrNavigate(route: String) {
    // A false result and a thrown exception both count as a failed pop here, and neither is
    // reported.
    val isPopSuccess = runCatching { popBackStack(route, inclusive = false, saveState = false) }
        .getOrDefault(false)

    if (isPopSuccess) return

    val hasRouteInBackStack = currentBackStack.value.any { it.destination.route == route }

    if (hasRouteInBackStack) {
        val hasPopped = runCatching { popBackStack(route, inclusive = false) }
            .getOrDefault(false)

        if (hasPopped) return
    }

    // Fallback: navigate to the route, popping everything up to and including the start
    // destination so the route becomes the bottom of the stack. restoreState brings back any state
    // saved for it.
    runCatching {
        navigate(route) {
            launchSingleTop = true
            restoreState = true

            // A graph with no start destination route throws here, and runCatching turns that into
            // a reported failure.
            val startDestinationRoute = graph.startDestinationRoute
                ?: error("startDestinationRoute is null")

            popUpTo(startDestinationRoute) {
                inclusive = true
            }
        }
    }.onFailure { throwable ->
        AppMetricaWrapper.reportErrorWithCause(
            "navigation_failed",
            "Navigate failed to route=$route, reason=${throwable.message}",
            throwable
        )
    }
}
