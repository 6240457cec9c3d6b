/*
 * Draws the shared snackbar surface, an outer padded box around a rounded, bordered, shadowed row
 * whose slot takes the caller's content, all sized and coloured from DesignSystem tokens.
 */
package ds.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem
import app.design.compose.shadow

@Composable
fun DsSnackbarBase(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    val shape = RoundedCornerShape(DesignSystem.sizes.cornerRadius)
    // The caller's modifier comes first, so the outer spacing sits inside the area it defines.
    Box(
        modifier = modifier
            .padding(
                horizontal = DesignSystem.spacing.outer,
                vertical = DesignSystem.spacing.outer
            )
    ) {

        // Padding comes last so it insets only the content, while border, shadow and background
        // cover the whole row in one shape; taller content can still grow past the minimum height.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = DesignSystem.sizes.minHeight)
                .border(
                    DesignSystem.borders.width,
                    DesignSystem.colors.border,
                    shape
                )
                .shadow(DesignSystem.shadows.elevated, shape)
                .background(DesignSystem.colors.surface, shape)
                .padding(
                    horizontal = DesignSystem.spacing.contentHorizontal,
                    vertical = DesignSystem.spacing.contentVertical
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
