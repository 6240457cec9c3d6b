package navutils

import androidx.navigation.NavController
import logging.LogDispatcher

/**
 * Goes to route unless it is already shown, logging why under tag. With clearBackStack the route
 * becomes the only entry.
 */
fun navigateWithTag(navController: NavController, tag: String, route: String, clearBackStack: Boolean) {
    if (navController.currentDestination?.route == route) return
    LogDispatcher.debug("navigate to $route", tag = tag)
    navController.navigate(route) {
        if (clearBackStack) popUpTo(0)
    }
}
