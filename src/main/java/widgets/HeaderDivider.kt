package widgets

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.design.compose.DesignSystem

/** The line under a schedule's header. */
@Composable
fun HeaderDivider() {
    HorizontalDivider(color = DesignSystem.colors.gridLine)
}
