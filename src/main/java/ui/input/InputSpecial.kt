/*
 * Lays out a list-style input row with optional leading content, a title column that fills the
 * remaining width, and optional trailing content. When action is non-null, the whole padded row is
 * tappable. When subtitle is present, the title becomes a secondary label above it. Otherwise the
 * title alone is styled as the primary value.
 */
package ui.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem

@Composable
fun inputSpecial(
    title: String,
    action: (() -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // With no action, the row is not clickable, so it shows no ripple and exposes no click
    // semantics.
    val clickable = action != null

    Row(
        modifier = modifier
            .clickable(enabled = clickable) {
                // The safe call is still needed because the lambda captures the nullable action,
                // even though it only runs when enabled.
                action?.invoke()
            }
            .padding(
                horizontal = DesignSystem.spacing.horizontalPadding,
                vertical = DesignSystem.spacing.verticalPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The spacer is added only alongside leading content, so a row without it starts flush at
        // the padding.
        if (leadingContent != null) {
            leadingContent()
            Spacer(Modifier.width(DesignSystem.spacing.verticalPadding))
        }

        // weight(1f) gives the column all width left after the leading and trailing content, which
        // pushes the trailing content to the end.
        Column(modifier = Modifier.weight(1f)) {
            // No subtitle means a single-line value style; with one, the title is rendered smaller
            // and secondary.
            if (subtitle == null) {
                titleAsValue(title)
            } else {
                title(title)
                subtitle()
            }
        }

        if (trailingContent != null) {
            Spacer(Modifier.width(DesignSystem.spacing.verticalPadding))
            trailingContent()
        }
    }
}

/**
 * Truncates to one line so long titles cannot grow the row's height.
 */
@Composable
private fun titleAsValue(label: String) {
    Text(
        text = label,
        style = DesignSystem.typography.inputTitleAsValue,
        color = DesignSystem.colors.textPrimary,
        maxLines = 1
    )
}

@Composable
private fun title(label: String) {
    Text(
        text = label,
        style = DesignSystem.typography.inputTitle,
        color = DesignSystem.colors.textSecondary,
        maxLines = 1
    )
}
