/*
 * Holds one shared composable lambda that renders a sidebar label for text.
 */
package fullschedule

import androidx.compose.runtime.Composable
import app.schedule.day.ScheduleSidebarLabel

object SidebarComposables {

    // Stable lambda to avoid recomposition
    val SidebarLambda: @Composable (String) -> Unit = { text ->
        ScheduleSidebarLabel(text)
    }
}
