/*
 * Renders a time string in caption style, by default in the design system's secondary text colour.
 */
package app.schedule.day

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem

// Label in the schedule timeline sidebar
@Composable
fun ScheduleSidebarLabel(
    time: String,
    color: Color = DesignSystem.instance.color.textSecondary,
    modifier: Modifier = Modifier
) {
    // widthIn is appended after the caller's modifier, so every label is at least 40 dp wide
    // whatever the caller passes.
    Text(
        text = time,
        style = DesignSystem.instance.typography.caption,
        modifier = modifier.widthIn(min = 40.dp),
        color = color
    )
}
