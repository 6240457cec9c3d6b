/*
 * Holds one top-level lambda that renders an hour label through ScheduleSidebarLabel.
 */
package fullschedule

import androidx.compose.runtime.Composable
import app.schedule.day.ScheduleSidebarLabel

internal val staticBlockLambda: @Composable (String) -> Unit = { ScheduleSidebarLabel(it) }
