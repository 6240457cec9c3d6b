/*
 * Draws an empty-state column that centres, top to bottom, an optional icon, title, description
 * and action, skipping any slot that is null. Gaps between slots come from theme spacing. Only the
 * gap between title and description depends on both being present; the icon and action gaps depend
 * on their own slot alone.
 */
package ui.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.design.compose.theme

/**
 * Ds Empty
 *
 * @param title Title for the empty
 * @param description Description for the empty
 * @param modifier Modifier for the empty
 * @param icon Icon for the empty
 * @param action Action for the empty
 */
@Composable
fun DsEmpty(
    title: String? = null,
    description: String? = null,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    action: (@Composable () -> Unit)? = null
) {
    // The caller's modifier is applied first, so the theme padding sits inside it, and the width
    // fill is measured inside that padding.
    Column(
        modifier = modifier.then(Modifier.padding(theme.spacing.large)).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        if (icon != null) {
            icon()
            // This medium gap follows the icon even when no other slot is shown.
            Spacer(modifier = Modifier.height(theme.spacing.medium))
        }

        if (title != null) {
            Text(
                text = title,
                color = theme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = theme.typography.title
            )
            // The small gap is added only when a title and a description are both present; with
            // just one of them, no gap is drawn.
            if (description != null) {
                Spacer(modifier = Modifier.height(theme.spacing.small))
            }
        }

        if (description != null) {
            Text(
                text = description,
                color = theme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = theme.typography.body
            )
        }

        if (action != null) {
            // The gap before the action is added even when no icon, title or description comes
            // before it.
            Spacer(modifier = Modifier.height(theme.spacing.medium))
            action()
        }
    }
}
