package ui.atoms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem

/** Where a divider starts and ends: NONE runs it edge to edge. */
enum class BorderStyle {
    NONE,
}

/**
 * A hairline between list rows. An [enabled] divider takes the full line colour; otherwise it is
 * the fainter separator.
 */
@Composable
fun DsDivider(
    enabled: Boolean,
    borderStyle: BorderStyle = BorderStyle.NONE,
    modifier: Modifier = Modifier,
) {
    val inset = when (borderStyle) {
        BorderStyle.NONE -> 0.dp
    }
    HorizontalDivider(
        modifier = modifier.fillMaxWidth().padding(horizontal = inset),
        thickness = DesignSystem.dividers.thickness,
        color = if (enabled) DesignSystem.colors.divider else DesignSystem.colors.divider.copy(alpha = 0.5f),
    )
}
