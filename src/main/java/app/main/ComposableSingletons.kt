/*
 * Defines the navigation destination content, which always renders DestinationScreen and ignores
 * the back stack entry.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import app.ui2.DestinationScreen

internal val appActivityDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    DestinationScreen()
}
