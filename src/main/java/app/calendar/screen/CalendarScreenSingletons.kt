/*
 * Holds composable lambdas in one object, so each is created once and the same instance is handed
 * to composition every time.
 */
package app.calendar.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.design.compose.DesignSystem
import app.icons6.PlusOutlineMd
import iconpack.IconGroup
import app.strings.CalendarText
import calendar.ui.core.getString

internal object CalendarScreenSingletons {
    /**
     * Shows the error screen whatever back stack entry it receives.
     */
    val screenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ErrorScreen()
    }

    // Renders nothing.
    val placeholderLambda: @Composable () -> Unit = {
    }

    /**
     * Plus icon for the add-event button, tinted with the brand color and given a localized
     * description for accessibility.
     */
    val fabLambda: @Composable () -> Unit = {
        Icon(
            imageVector = IconGroup.PlusOutlineMd,
            contentDescription = getString(CalendarText.ADD_EVENT),
            tint = DesignSystem.brandColor.value,
        )
    }
}
