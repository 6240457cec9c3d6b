/*
 * Defines primary and secondary text buttons that both delegate to one shared base composable.
 * They differ only in the container and content colours they take from the Material 3 colour
 * scheme. Because the base fixes height and shape, any change there reaches both variants.
 */
package com.yandex.passport.internal.ui.common.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme

/**
 * Shared base for the Passport buttons: height is fixed at 56 dp and the shape comes from the theme, so
 * callers choose only colors and content.
 */
@Composable
fun PassportButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(56.dp),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = colors,
        content = content
    )
}

/**
 * Uses primary and onPrimary, the theme's main emphasis colours.
 */
@Composable
fun PassportPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The colours are read from the current MaterialTheme on each composition, so a theme change
    // recolours the button.
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary
    )
    PassportButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        // The text style is set in each variant rather than in the base, so each variant picks its
        // own typography.
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Same as the primary button, but with secondaryContainer and onSecondaryContainer colours for
 * lower-emphasis actions.
 */
@Composable
fun PassportSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.secondaryContainer,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer
    )
    PassportButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
