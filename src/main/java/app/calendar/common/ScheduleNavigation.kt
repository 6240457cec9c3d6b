package app.calendar.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.design.compose.DesignSystem

/** The background every schedule page of the calendar tab is drawn on. */
@Composable
fun ScheduleSurface(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystem.colors.background),
    ) {
        content()
    }
}

/** Opens [route] once: an entry of it already on the stack is brought back instead of stacked again. */
fun NavController.navigateClearingTop(route: String) {
    navigate(route) {
        popUpTo(route) { inclusive = true }
        launchSingleTop = true
    }
}

/** Replaces the current entry with [route], so Back leads where the current one would have. */
fun NavController.navigateReplacing(route: String) {
    val current = currentDestination?.route
    navigate(route) {
        if (current != null) {
            popUpTo(current) { inclusive = true }
        }
        launchSingleTop = true
    }
}
